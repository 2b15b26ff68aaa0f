/*
 * One class serves many callback roles, chosen by kind, payload and flag. In accept, kinds 1 and 9
 * handle permission answers for the AI dialog and notification-permission view models, and every
 * other kind updates a word list. The other methods treat payload as a text writer, a
 * StringBuilder, a downstream observer, a toolbar wrapper, an algorithm or a bottom sheet
 * behavior. Each method casts payload to the type it expects, so calling a method that does not
 * fit how the object was built throws ClassCastException. flag means something different in each
 * role.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class SwitchingObserver implements ot0, qi3, ds5, c14, w73 {
    /**
     * kind picks the branch in accept and toString. Some constructors take it as an argument; the
     * others fix it at 0, 1, 5, 11 or 12.
     */
    public int kind;
    public Object payload;
    public boolean flag;

    /**
     * A shared object with kind 0, flag true and no payload.
     */
    public static final SwitchingObserver TRUE_INSTANCE = new SwitchingObserver(true, (String) null, (Exception) null);

    /**
     * Keeps kind 0, the flag, and the exception as payload; nothing else from the arguments is
     * kept.
     */
    public SwitchingObserver(boolean paramBoolean, String paramString, Exception paramException) {
        this.kind = 0;
        this.flag = paramBoolean;
        this.payload = paramException;
    }

    /**
     * flag starts as true whatever boolean is passed.
     */
    public SwitchingObserver(Object paramObject, int paramInt, boolean paramIgnored) {
        this.kind = paramInt;
        this.payload = paramObject;
        this.flag = true;
    }

    public SwitchingObserver(Object paramObject, boolean paramBoolean, int paramInt) {
        this.kind = paramInt;
        this.payload = paramObject;
        this.flag = paramBoolean;
    }

    public SwitchingObserver(boolean paramBoolean, AiDialogViewModel paramAiDialogViewModel) {
        this.kind = 1;
        this.flag = paramBoolean;
        this.payload = paramAiDialogViewModel;
    }

    /**
     * getClass throws for a null list before anything is stored.
     */
    public SwitchingObserver(boolean paramBoolean, List paramList) {
        this.kind = 5;
        paramList.getClass();
        this.payload = paramList;
        this.flag = paramBoolean;
    }

    /**
     * flag records whether creation extras were supplied.
     */
    public SwitchingObserver(ey0 paramCreationExtras) {
        this.kind = 11;
        this.flag = paramCreationExtras != null;
        this.payload = paramCreationExtras;
    }

    /**
     * flag is left at its default of false.
     */
    public SwitchingObserver(int paramInt, Object paramObject) {
        this.kind = paramInt;
        this.payload = paramObject;
    }

    public SwitchingObserver(ki4 paramAlgorithm, boolean paramBoolean) {
        this(12, paramAlgorithm);
        this.flag = paramBoolean;
    }

    /**
     * Both factories build a kind 0 object with flag false; failure passes a null exception.
     */
    public static SwitchingObserver failure(String paramString) {
        return new SwitchingObserver(false, paramString, null);
    }

    public static SwitchingObserver failureWithCause(String paramString, Exception paramException) {
        return new SwitchingObserver(false, paramString, paramException);
    }

    @Override
    public void accept(Object paramObject) {
        switch (this.kind) {
            // For an answer whose c is false while flag is set, the send-on-enter preference is
            // switched on and viewModel.g gets e(false) before the input state is updated.
            case 1: {
                PermissionResult event = (PermissionResult) paramObject;
                final AiDialogViewModel viewModel = (AiDialogViewModel) this.payload;
                event.getClass();
                boolean buttonVisible = event.c;
                if (!buttonVisible && this.flag) {
                    BooleanPref sendOnEnter = viewModel.n;
                    sendOnEnter.b(true, AiDialogViewModel.s[0]);
                    viewModel.g.e(false);
                }
                StateHolder2 inputState = viewModel.l;
                paramObject = (AiDialogUserInputState) inputState.d();
                if (paramObject != null) {
                    // The new input state is built by AiDialogUserInputState.a from the current
                    // one, with !c passed in; a null current state is posted as null.
                    paramObject = AiDialogUserInputState.a((AiDialogUserInputState) paramObject, !buttonVisible, false, null, 6);
                } else {
                    paramObject = null;
                }

                inputState.k(paramObject);
                return;
            }

            // Case 7 (the notification settings' permission answer) stands in NotificationSettingsPresenter.onPermissionResult.
            // Case 8 (the fourth split page's notification permission answer) is NotificationsAccessHandler.
            case 9: {
                // When the answer's c is true, viewModel.f.a() decides the path. If it is true,
                // the switch state and g are turned on, d() runs, the state is copied with false
                // through a(…, 13), and then c() runs.
                PermissionResult result = (PermissionResult) paramObject;
                final NotificationsPermissionViewModel viewModel = (NotificationsPermissionViewModel) this.payload;
                final NotificationSwitchState permissionResult_9 = viewModel.b;
                final StateHolder2 state = viewModel.h;
                result.getClass();
                boolean isAllowed = result.c;
                if (isAllowed) {
                    NotificationSwitchState notificationState = viewModel.b;
                    boolean shouldIgnore = viewModel.f.a();
                    if (shouldIgnore) {
                        notificationState.d(true);
                        viewModel.g.b(true);
                        viewModel.d();

                        Object restoredState = state.d();
                        NotificationsPermissionState isNavigated = (NotificationsPermissionState) restoredState;
                        if (isNavigated != null) {
                            boolean isRequestSent = false;
                            isNavigated = NotificationsPermissionState.a(isNavigated, isRequestSent, 13);
                        } else {
                            NotificationsPermissionState defaultState = null;
                            isNavigated = defaultState;
                        }
                        state.k(isNavigated);

                        viewModel.c();
                    } else {
                        viewModel.k = true;

                        Object restoredState = state.d();
                        NotificationsPermissionState isNavigated = (NotificationsPermissionState) restoredState;
                        if (isNavigated != null) {
                            boolean isRequestSent = true;
                            isNavigated = NotificationsPermissionState.a(isNavigated, isRequestSent, 7);
                        } else {
                            isNavigated = null;
                        }
                        state.k(isNavigated);

                        restoredState = state.d();
                        isNavigated = (NotificationsPermissionState) restoredState;
                        if (isNavigated != null) {
                            boolean isRequestSent = false;
                            isNavigated = NotificationsPermissionState.a(isNavigated, isRequestSent, 7);
                        } else {
                            isNavigated = null;
                        }
                        state.k(isNavigated);
                    }
                } else {
                    // On a denied answer, flag decides whether the switch state's f() runs. d()
                    // and the onboarding NotificationsScreenEvent with 1 follow in every case, and
                    // then the state is copied with false.
                    if (this.flag) {
                        NotificationSwitchState notificationState = permissionResult_9;
                        notificationState.f();
                    }

                    viewModel.d();

                    AppEvent.Onboarding.NotificationsAccessScreen screen = AppEvent.Onboarding.NotificationsAccessScreen.Onboarding;
                    NotificationsScreenEvent event = new NotificationsScreenEvent(screen, 1);
                    viewModel.e.a(event);

                    Object restoredState = state.d();
                    NotificationsPermissionState isNavigated = (NotificationsPermissionState) restoredState;
                    if (isNavigated != null) {
                        boolean isRequestSent = false;
                        isNavigated = NotificationsPermissionState.a(isNavigated, isRequestSent, 13);
                    } else {
                        isNavigated = null;
                    }
                    state.k(isNavigated);
                }
                return;
            }

        }

        // Any kind other than 1 and 9 ends up here and treats the value as the new word list,
        // stored before anything else.
        List lessons = (List) paramObject;
        lessons.getClass();
        WordListPresenter wordListPresenter = (WordListPresenter) this.payload;
        wordListPresenter.words = lessons;

        // An empty list pops the word list screen from the back stack when a view is attached, yet
        // filterWords still runs with flag.
        if (lessons.isEmpty()) {
            ProgressWordListFragment view = (ProgressWordListFragment) wordListPresenter.view;
            if (view != null) {
                NavController navController = FragmentKt.findNavController(view);
                navController.popBackStack();
            }
        }

        wordListPresenter.filterWords(this.flag);
    }

    /**
     * appendByte, appendInt, appendLong and appendShort each hand the decimal text of the number
     * to k on the sf payload.
     */
    public void appendByte(byte paramByte) {
        ((sf) this.payload).k(String.valueOf(paramByte));
    }

    /**
     * Reserves room for one char through d(e, 1), writes the char at index e of the array i and
     * moves e past it.
     */
    public void appendChar(char paramChar) {
        sf builder = (sf) this.payload;
        int capacityRequired = 1;
        builder.d(builder.e, capacityRequired);
        char[] newArray = (char[]) builder.i;
        int index = builder.e;
        char charToAppend = paramChar;
        newArray[index] = charToAppend;
        builder.e = builder.e + capacityRequired;
    }

    public void appendInt(int paramInt) {
        sf sb4 = (sf) this.payload;
        String value = String.valueOf(paramInt);
        sb4.k(value);
    }

    /**
     * flag marks the first item. The first call clears it and writes no separator, and each later
     * call writes ", " before the number. Example: 3, 5 and 8 give "3, 5, 8".
     */
    @Override
    public void appendItem(b14 paramItem, int paramInt) {
        StringBuilder sb4 = (StringBuilder) this.payload;
        if (this.flag) {
            boolean flagValue = false;
            this.flag = flagValue;
        } else {
            sb4.append(", ");
        }
        sb4.append(paramInt);
    }

    public void appendLong(long paramLong) {
        sf sb4 = (sf) this.payload;
        String value = String.valueOf(paramLong);
        sb4.k(value);
    }

    /**
     * Fast path: reserves room for the string plus two quotes, writes an opening quote and copies
     * the string after it, then scans. If no char has a nonzero entry in sw4.b, the closing quote
     * follows and e moves past it. Example: the input ab writes four chars.
     */
    public void appendQuoted(String paramString) {
        paramString.getClass();

        sf writer = (sf) this.payload;
        int requiredCapacity = paramString.length() + 2;
        writer.d(writer.e, requiredCapacity);

        char[] charArray = (char[]) writer.i;
        int currentIndex = writer.e;
        int startIndex = currentIndex + 1;
        charArray[currentIndex] = '"';

        int paramLen = paramString.length();
        paramString.getChars(0, paramLen, charArray, startIndex);

        int endIndex = startIndex + paramLen;

        for (int index = startIndex; index < endIndex; index++) {
            char chr = charArray[index];
            byte[] escapeTable = sw4.b;
            if (chr < escapeTable.length && escapeTable[chr] != 0) {
                // A character needs escaping: rewrite the rest of the string from here
                int stringLen = paramString.length();
                // The slow path restarts at the first flagged char and overwrites the raw copy
                // from there. Each step first reserves two chars at the current index.
                for (int loopIndex = index - startIndex; loopIndex < stringLen; loopIndex++) {
                    writer.d(index, 2);
                    char currentChar = paramString.charAt(loopIndex);
                    byte[] escapeCheck = sw4.b;
                    if (currentChar < escapeCheck.length) {
                        byte checkVal = escapeCheck[currentChar];
                        if (checkVal != 0) {
                            // An entry of 1 means the whole replacement string from sw4.a is
                            // written. Any other nonzero entry is written as a backslash followed
                            // by that entry as a char.
                            if (checkVal == 1) {
                                String escapeStr = sw4.a[currentChar];
                                escapeStr.getClass();
                                writer.d(index, escapeStr.length());
                                char[] buffer = (char[]) writer.i;
                                escapeStr.getChars(0, escapeStr.length(), buffer, index);
                                index = escapeStr.length() + index;
                                writer.e = index;
                                continue;
                            }
                            char[] buffer = (char[]) writer.i;
                            buffer[index] = '\\';
                            buffer[index + 1] = (char) checkVal;
                            index += 2;
                            writer.e = index;
                            continue;
                        }
                    }
                    // Plain chars are copied one at a time. writer.e moves only after escapes and
                    // the closing quote, because each reservation passes index explicitly.
                    char[] buffer = (char[]) writer.i;
                    buffer[index] = currentChar;
                    index = index + 1;
                }

                // After the loop, the closing quote goes at index and e is set just past it.
                writer.d(index, 1);
                ((char[]) writer.i)[index] = '"';
                writer.e = index + 1;
                return;
            }
        }

        charArray[endIndex] = '"';
        writer.e = endIndex + 1;
    }

    public void appendShort(short paramShort) {
        ((sf) this.payload).k(String.valueOf(paramShort));
    }

    public void appendString(String paramString) {
        paramString.getClass();
        ((sf) this.payload).k(paramString);
    }

    public void discard() {
        // empty
    }

    public void discardState() {
        // trivial
    }

    public boolean isFlagSet() {
        return this.flag;
    }

    /**
     * Scans the first paramInt chars for the first strong direction. LEFT_TO_RIGHT (0), LRE and
     * LRO (14, 15) mean left-to-right, so the result is false. RIGHT_TO_LEFT and ARABIC (1, 2),
     * RLE and RLO (16, 17) mean right-to-left, so the result is true. If no strong char is found,
     * or the payload is null, the result is flag. Example: in "12 ab", the digits and space are
     * weak, so the scan reaches 'a' and returns false.
     */
    public boolean isRtlText(CharSequence paramCharSequence, int paramInt) {
        // Null text, a negative count, or a count longer than the text calls nc4.c() and returns
        // false.
        if (paramCharSequence == null || paramInt < 0 || paramCharSequence.length() - paramInt < 0) {
            nc4.c();
            return false;
        }

        if ((ki4) this.payload == null) {
            return isFlagSet();
        }

        // 0 = right-to-left, 1 = left-to-right, 2 = no strong direction found yet
        byte byteValue2 = (byte) 2;
        int index = 0;

        while (index < paramInt && byteValue2 == (byte) 2) {
            char charValue = paramCharSequence.charAt(index);
            byte directionality = Character.getDirectionality(charValue);

            switch (directionality) {
                case 0:
                    byteValue2 = (byte) 1;
                    break;

                case 16:
                case 17:
                    byteValue2 = (byte) 0;
                    break;

                case 14:
                case 15:
                    byteValue2 = (byte) 1;
                    break;

                default:
                    switch (directionality) {
                        case 1:
                        case 2:
                            byteValue2 = (byte) 0;
                            break;

                        default:
                            byteValue2 = (byte) 2;
                            break;
                    }
                    break;
            }

            index += 1;
        }

        if (byteValue2 == 0) {
            return true;
        }

        if (byteValue2 != 1) {
            return isFlagSet();
        }

        return false;
    }

    /**
     * onNext sets flag when it turns a notification into an error, so completion after that is
     * dropped.
     */
    @Override
    public void onComplete() {
        if (!this.flag) {
            ((qi3) this.payload).onComplete();
        }
    }

    @Override
    public void onError(Throwable paramThrowable) {
        // An error that arrives after onNext has already sent one downstream is not forwarded. It
        // goes to ExceptionHandler.c, wrapped as the cause of an AssertionError.
        if (!this.flag) {
            ((qi3) this.payload).onError(paramThrowable);
        } else {
            Throwable assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(paramThrowable);
            ExceptionHandler.c(assertionError);
        }
    }

    @Override
    public void onNext(Object paramObject) {
        db4 notification = (db4) paramObject;

        // When notification.a.E holds, the value b is forwarded. Otherwise flag is set before the
        // notification is sent downstream as an r62 error, which blocks later onComplete and
        // onError.
        if (notification.a.E) {
            ((qi3) this.payload).onNext(notification.b);
        } else {
            this.flag = true;
            r62 errorWrapper = new r62(notification);

            try {
                ((qi3) this.payload).onError(errorWrapper);
            } catch (Throwable t) {
                // If the downstream onError throws, ds6.g receives that throwable, and both errors
                // reach ExceptionHandler.c together in an oq0.
                ds6.g(t);
                ExceptionHandler.c(new oq0(errorWrapper, t));
            }
        }
    }

    @Override
    public void a(ca1 paramAction) {
        ((qi3) this.payload).a(paramAction);
    }

    public void release() {
        // empty
    }

    public void reset() {
        this.flag = false;
    }

    /**
     * Kind 6 prints FALL_THROUGH when flag is set; otherwise it prints the payload through
     * String.valueOf, which gives "null" when there is none.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return this.flag ? "FALL_THROUGH" : String.valueOf(this.payload);
            default:
                return super.toString();
        }
    }

    /**
     * flag guards against reentry. A nested call made while closing returns at once, and flag is
     * cleared only after onPanelClosed.
     */
    @Override
    public void closeMenu(d73 paramMenuBuilder, boolean paramBoolean) {
        ToolbarActionBarWrapper toolbarWrapper = (ToolbarActionBarWrapper) this.payload;
        if (this.flag) {
            return;
        }

        this.flag = true;
        ActionMenuView actionMenuView = toolbarWrapper.toolbarView.a.d;
        if (actionMenuView != null) {
            y3 menuPresenter = actionMenuView.J;
            if (menuPresenter != null) {
                // The menu presenter's c() runs first, and then its popup host is dismissed only
                // if b() reports it showing.
                menuPresenter.c();
                Object toolbarHost = menuPresenter.I;
                if (toolbarHost != null) {
                    boolean isShowing = ((r73) toolbarHost).b();
                    if (isShowing) {
                        ((r73) toolbarHost).i.dismiss();
                    }
                }
            }
        }

        Window.Callback windowCallback = toolbarWrapper.windowCallback;
        windowCallback.onPanelClosed(108, paramMenuBuilder);
        this.flag = false;
    }

    @Override
    public boolean openMenu(d73 paramMenuBuilder) {
        ToolbarActionBarWrapper wrapper = (ToolbarActionBarWrapper) this.payload;
        Window.Callback callback = wrapper.windowCallback;
        callback.onMenuOpened(108, paramMenuBuilder);
        return true;
    }

    /**
     * Applies window insets to a view managed by a BottomSheetBehavior. The top inset is stored in
     * M, and each option set on the behavior (E, F, G, I, J, K) pads or sets a margin on the view
     * from the matching inset.
     */
    @Override
    public ix5 c(View paramView, ix5 paramWindowInsetsCompat, Margins paramThemeUtils$RelativePadding) {
        gx5 insetsCompat = paramWindowInsetsCompat.a;
        InsetsValue insets = insetsCompat.f(7);
        InsetsValue caption = insetsCompat.f(32);

        BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) this.payload;
        boolean hiddenMode = behavior.E;

        behavior.M = insets.b;

        int direction = paramView.getLayoutDirection();
        boolean rtl = true;
        boolean isRtl = direction == 1 ? rtl : false;

        int paddingBottom = paramView.getPaddingBottom();
        int paddingLeft = paramView.getPaddingLeft();
        int paddingRight = paramView.getPaddingRight();

        // With E set, the bottom inset is stored in L and added to the saved bottom padding.
        if (hiddenMode) {
            int bottom = paramWindowInsetsCompat.a();
            behavior.L = bottom;
            paddingBottom = paramThemeUtils$RelativePadding.bottom + bottom;
        }

        // F and G add the left and right insets to saved padding values, and the layout direction
        // picks which saved value is used.
        if (behavior.F) {
            if (isRtl) {
                int rightPadding = paramThemeUtils$RelativePadding.right;
                paddingLeft = insets.a + rightPadding;
            } else {
                int leftPadding = paramThemeUtils$RelativePadding.top;
                paddingLeft = insets.a + leftPadding;
            }
        }

        boolean changed = false;
        if (behavior.G) {
            if (isRtl) {
                int topPadding = paramThemeUtils$RelativePadding.top;
                paddingRight = insets.c + topPadding;
            } else {
                int rightPadding = paramThemeUtils$RelativePadding.right;
                paddingRight = insets.c + rightPadding;
            }
        }

        ViewGroup.LayoutParams layoutParams = paramView.getLayoutParams();
        ViewGroup.MarginLayoutParams compatParams = (ViewGroup.MarginLayoutParams) layoutParams;

        // Each margin is written only when it differs, and setLayoutParams runs once at the end
        // only if one changed, which avoids an extra layout request.
        if (behavior.I) {
            int currentLeft = compatParams.leftMargin;
            int targetLeft = insets.a;
            if (currentLeft != targetLeft) {
                compatParams.leftMargin = targetLeft;
                changed = true;
            }
        }
        if (behavior.J) {
            int currentRight = compatParams.rightMargin;
            int targetRight = insets.c;
            if (currentRight != targetRight) {
                compatParams.rightMargin = targetRight;
                changed = true;
            }
        }
        if (behavior.K) {
            int currentTop = compatParams.topMargin;
            int targetTop = insets.b;
            if (currentTop != targetTop) {
                compatParams.topMargin = targetTop;
                changed = true;
            }
        }

        if (changed) {
            paramView.setLayoutParams(layoutParams);
        }

        // The view keeps its current top padding; only left, right and bottom change.
        int currentTop = paramView.getPaddingTop();
        paramView.setPadding(paddingLeft, currentTop, paddingRight, paddingBottom);

        // With flag set, C takes caption's d value, and O() runs whenever E or flag is set.
        if (this.flag) {
            behavior.C = caption.d;
        }

        if (hiddenMode || this.flag) {
            behavior.O();
        }
        // The same insets object is returned as received.
        return paramWindowInsetsCompat;
    }
}
