/*
 * Builds, once at class load, a table indexed by ChangeWordListDialogType ordinal that holds 1 for
 * TO_LEARN and 2 for TO_REPEAT, so code can switch on those fixed numbers; any other slot stays 0.
 */
package com.daldano.presentation.progress.word_list.dialog_change_word_list;

/**
 * Maps each dialog type to its switch index.
 */
public abstract class ChangeWordListDialogTypeMap {
  public static final int[] $SwitchMap$com$daldano$presentation$progress$word_list$dialog_change_word_list$ChangeWordListDialog$ChangeWordListDialogType;

  static {
    int[] indices = new int[ChangeWordListDialog.ChangeWordListDialogType.values().length];
    // NoSuchFieldError is caught so the table still builds if this constant is absent at run time.
    try {
      indices[ChangeWordListDialog.ChangeWordListDialogType.TO_LEARN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      indices[ChangeWordListDialog.ChangeWordListDialogType.TO_REPEAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$daldano$presentation$progress$word_list$dialog_change_word_list$ChangeWordListDialog$ChangeWordListDialogType = indices;
  }
}
