/*
 * Writes a captured value into a shared state holder when invoked, so one class can serve many
 * setter callbacks. For stateDelegateCount 0 through 14 it stores the content string itself, null
 * included; any other count stores a Boolean instead.
 */
package app.export;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class ValueSetter implements kotlin.jvm.functions.Function0 {

   public final String content;
   public final MutableState state$delegate;
   /**
    * Selects the branch in invoke; cases 0 to 14 behave the same, so only whether the value falls
    * inside that range changes the result.
    */
   public final int stateDelegateCount;


   /**
    * The state is held by reference, so each invoke overwrites whatever the holder contains, and
    * calling the same instance twice stores the same value twice.
    */
   public ValueSetter(String content, MutableState state, int stateDelegateCount) {
      this.stateDelegateCount = stateDelegateCount;
      this.content = content;
      this.state$delegate = state;
   }

   @Override
   public final Object invoke() {
      switch(this.stateDelegateCount){
      case 0:
      case 1: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 2: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 3: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 4: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 5: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 6: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 7: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 8: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 9: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 10: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 11: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 12: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 13: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      case 14: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return Unit.INSTANCE;
      }
      // Reached for 15, for larger values and for negatives: content "abc" stores true and null
      // stores false, so the holder receives a Boolean rather than the String.
      default: {
         // stores whether a value is present
         Boolean present = this.content != null;
         this.state$delegate.setValue(present);
         return Unit.INSTANCE;
      }
      }

   }
}
