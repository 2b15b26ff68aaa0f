/*
 * Three confirmation states, each paired with the string resource id of its message, read through
 * messageResId.
 */
package app.core;

import com.engbright.R;

public enum SpecialTasksConfirmation {
    CONFIRMED(R.string.we_will_prepare_special_tasks_for_you),
    HALF_CONFIRMED(R.string.we_will_help_you_learn_even_more_new_things),
    NOT_CONFIRMED(R.string.the_main_thing_is_to_move_forward);
    
    public final int messageResId;

    SpecialTasksConfirmation(int i) {
        this.messageResId = i;
    }
}
