package app.export;

import qd.a0_2;

import v1.t0_2;

/**
 * Writes into state$delegate when b() runs; stateDelegateCount picks whether the content string
 * itself or a presence flag is stored.
 */
public final class ValueSetter implements fe.a_2 {

   public final String content;
   public final t0_2 state$delegate;
   public final int stateDelegateCount;


   public ValueSetter(String content, t0_2 state, int stateDelegateCount) {
      this.stateDelegateCount = stateDelegateCount;
      this.content = content;
      this.state$delegate = state;
   }

   @Override
   public final Object b() {
      // Values 0 through 14 all store content unchanged, null included; any other value, such as a
      // negative or 15, stores a Boolean instead.
      switch(this.stateDelegateCount){
      case 0:
      case 1: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 2: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 3: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 4: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 5: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 6: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 7: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 8: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 9: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 10: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 11: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 12: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 13: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      case 14: {
         String value = this.content;
         this.state$delegate.setValue(value);
         return a0_2.a;
      }
      default: {
         // stores whether a value is present
         Boolean present = this.content != null;
         this.state$delegate.setValue(present);
         return a0_2.a;
      }
      }

   }
}
