/*
 * Builds, once at class load, a table from each W2wActivationType ordinal to a fixed case number
 * from 1 to 4 for switch statements; ordinals not listed stay 0.
 */
package app.core;

import com.daldano.presentation.w2w.dialog_activation.W2wActivationType;

public abstract class W2wActivationTypeMapping {
   public static final int[] $SwitchMap$com$daldano$presentation$w2w$dialog_activation$W2wActivationType;

   static {
      int[] mapping = new int[W2wActivationType.values().length];
      // Each entry is guarded on its own, so a constant that is absent at run time
      // (NoSuchFieldError) leaves only its slot at 0.
      try {
         mapping[W2wActivationType.Success.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[W2wActivationType.AlreadyActivated.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[W2wActivationType.WrongDevice.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[W2wActivationType.DoubleSubscription.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      // The table is published only after every slot has been tried.
      $SwitchMap$com$daldano$presentation$w2w$dialog_activation$W2wActivationType = mapping;
   }
}
