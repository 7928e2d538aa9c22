/*
 * Firebase component factory that builds a value from the container with one of two helpers chosen
 * by componentCount, passing along the stored version string and the registrar object.
 */
package components2;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryImpl implements ComponentFactory {
   public final int componentCount;
   public final String version;
   /**
    * Its type must match componentCount, a Component for 0 and a
    * LibraryVersionComponent.VersionExtractor otherwise, or create throws ClassCastException;
    * nothing is checked at construction.
    */
   public final Object componentRegistrar;

   public ComponentFactoryImpl(String version, Object componentRegistrar, int componentCount) {
      this.componentCount = componentCount;
      this.version = version;
      this.componentRegistrar = componentRegistrar;
   }

   @Override
   public final Object create(ComponentContainer container) {
      // 0 wraps a monitored component, anything else extracts a library version
      switch(this.componentCount){
      case 0 :
      return ComponentMonitor.a(this.version, (Component)this.componentRegistrar, container);
      default:
      return LibraryVersionComponent.a(this.version, (LibraryVersionComponent.VersionExtractor)this.componentRegistrar, container);
      }
   }
}
