/*
 * Drives the end icon of an exposed dropdown field. It takes an AutoCompleteTextView, opens and
 * closes its popup from icon clicks, touches and accessibility events, and animates the icon
 * between its states. setUp builds the two animators and fetches the AccessibilityManager, which
 * onEditTextChanged, attachEditText and populateEvent read, so setUp has to run before them.
 * popupShowing mirrors the popup, while dismissPending and lastTouchTime let toggleDropdown ignore
 * one toggle that arrives within 300 ms of a recorded event. tearDown unhooks the listeners set on
 * the view.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.appsflyer.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DropdownMenuEndIconDelegate extends EndIconHandler {
  /**
   * The three listeners are built once with this delegate and handed out by the getters below, so
   * callers always receive the same instances.
   */
  public final ViewClickHandler3 dropdownClickListener = new ViewClickHandler3(4, this);
  public final FocusChangeHandler focusChangeListener = new FocusChangeHandler(this, 1);
  public final TouchExplorationHandler touchExplorationListener = new TouchExplorationHandler(this);
  public AutoCompleteTextView dropdownView;
  public boolean wasTouched;
  public boolean popupShowing;
  public boolean dismissPending = false;
  /**
   * Starting at Long.MAX_VALUE makes the first elapsed time in toggleDropdown negative, which
   * clears dismissPending instead of swallowing the first toggle.
   */
  public long lastTouchTime = Long.MAX_VALUE;
  public final int openDurationMs;
  public final int closeDurationMs;
  public final TimeInterpolator interpolator;
  public ValueAnimator openingAnimator;
  public ValueAnimator closingAnimator;
  public AccessibilityManager accessibilityManager;

  public DropdownMenuEndIconDelegate(EndIconLayout endIconLayout) {
    super(endIconLayout);
    // Both durations are resolved from the theme attribute, with 67 ms passed as the opening
    // fallback and 50 ms as the closing one.
    this.openDurationMs =
        MotionDurations.resolve(
                R.attr.motionDurationShort3,
                67,
                endIconLayout.getContext());
    this.closeDurationMs =
        MotionDurations.resolve(
                R.attr.motionDurationShort3,
                50,
                endIconLayout.getContext());
    this.interpolator =
        PostMigrationHelper.resolveInterpolator(
                endIconLayout.getContext(),
                R.attr.motionEasingLinearInterpolator,
                AnimationCurves.LINEAR);
  }

  @Override
  public void onEditTextChanged() {
    // An editable dropdown stays closed while touch exploration is on and the icon is not focused.
    if (accessibilityManager.isTouchExplorationEnabled()
        && dropdownView.getInputType() != 0
        && !endIconView.hasFocus()) {
      dropdownView.dismissDropDown();
    }
    dropdownView.post(new com.appsflyer.a(16, this));
  }

  @Override
  public int getIconRes() {
    return R.drawable.mtrl_dropdown_arrow;
  }

  @Override
  public int getContentDescriptionRes() {
    return R.string.exposed_dropdown_menu_content_description;
  }

  @Override
  public boolean supportsBoxMode(int mode) {
    // Box mode 0 is the only one refused.
    return mode != 0;
  }

  @Override
  public View.OnFocusChangeListener getFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public View.OnClickListener getClickListener() {
    return dropdownClickListener;
  }

  @Override
  public AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
    return touchExplorationListener;
  }

  @Override
  public void initNodeInfo(CompatNodeInfo info) {
    AccessibilityNodeInfo nodeInfo = info.nodeInfo;
    // A dropdown with input type 0 cannot be typed into, so accessibility services are told it is
    // a Spinner.
    if (dropdownView.getInputType() == 0) {
      info.setClassName(Spinner.class.getName());
    }

    if (nodeInfo.isShowingHintText()) {
      nodeInfo.setHintText(null);
    }
  }

  @Override
  public void populateEvent(AccessibilityEvent event) {
    // Only a non-editable dropdown reacts here, and only while accessibility is on. An event of
    // type 1 toggles. An event of type 32768 or 8 toggles only when popupShowing still says open
    // but the view shows no popup, which brings the state back in line. After a toggle,
    // dismissPending and lastTouchTime are set, so the next toggle within 300 ms is dropped.
    if (accessibilityManager.isEnabled()) {
      if (dropdownView.getInputType() != 0) {
        return;
      }
      boolean shouldToggle = false;
      boolean eventIndicatesClose =
          event.getEventType() == 32768 || event.getEventType() == 8;
      shouldToggle = eventIndicatesClose && popupShowing && !dropdownView.isPopupShowing();
      if (event.getEventType() == 1 || shouldToggle) {
        toggleDropdown();
        dismissPending = true;
        lastTouchTime = SystemClock.uptimeMillis();
      }
    }
  }

  @Override
  public boolean isChecked() {
    return popupShowing;
  }

  @Override
  public void attachEditText(EditText editText) {
    if (!(editText instanceof AutoCompleteTextView)) {
      Preconditions2.fail("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
      return;
    }
    // The touch and dismiss listeners set on the view here are removed again in tearDown.
    dropdownView = (AutoCompleteTextView) editText;
    dropdownView.setOnTouchListener(new TouchHandler(1, this));
    dropdownView.setOnDismissListener(new DismissHandler(this));
    dropdownView.setThreshold(0);
    TextInputLayout layout = textInputLayout;
    layout.setErrorIconDrawable(null);
    // This reads accessibilityManager, which stays null until setUp has run.
    if (editText.getInputType() == 0 && accessibilityManager.isTouchExplorationEnabled()) {
      endIconView.setImportantForAccessibility(2);
    }
    layout.setEndIconVisible(true);
  }

  @Override
  public void setUp() {
    // The opening animator runs from 0 to 1 and the closing one from 1 to 0, both with the same
    // interpolator and each with its own AnimatorUpdateDispatch bound to this delegate. Only the
    // closing one gets an animator listener.
    ValueAnimator animator = ValueAnimator.ofFloat((float) 0, 1.0F);
    animator.setInterpolator(interpolator);
    animator.setDuration(openDurationMs);
    animator.addUpdateListener(new AnimatorUpdateDispatch(5, this));
    openingAnimator = animator;
    animator = ValueAnimator.ofFloat(1.0F, (float) 0);
    animator.setInterpolator(interpolator);
    animator.setDuration(closeDurationMs);
    animator.addUpdateListener(new AnimatorUpdateDispatch(5, this));
    closingAnimator = animator;
    animator.addListener(new AnimatorListenerDispatch(4, this));
    accessibilityManager =
        (AccessibilityManager)
            context.getSystemService("accessibility");
  }

  @Override
  public void tearDown() {
    // dropdownView is null until attachEditText accepts a view, so tearDown also works when that
    // never happened.
    if (dropdownView != null) {
      dropdownView.setOnTouchListener(null);
      dropdownView.setOnDismissListener(null);
    }
  }

  public final void setPopupShowing(boolean value) {
    // Only a real change updates the flag and the animators, so passing the current value does
    // nothing.
    if (popupShowing != value) {
      popupShowing = value;
      openingAnimator.cancel();
      closingAnimator.start();
    }
  }

  public final void toggleDropdown() {
    if (dropdownView == null) {
      return;
    }

    // Example: with an event recorded at 1000 ms and a toggle at 1200 ms, the gap is 200, so a
    // pending dismiss holds and this toggle is swallowed. At 1400 ms the 400 ms gap clears the
    // flag and the toggle goes through. A negative gap also clears it.
    long timeSinceLastTouch = SystemClock.uptimeMillis() - lastTouchTime;
    if (timeSinceLastTouch < 0L || timeSinceLastTouch > 300L) {
      dismissPending = false;
    }

    if (!dismissPending) {
      setPopupShowing(!popupShowing);
      if (popupShowing) {
        // Focus moves to the field before its popup is shown.
        dropdownView.requestFocus();
        dropdownView.showDropDown();
      } else {
        dropdownView.dismissDropDown();
      }
    } else {
      dismissPending = false;
    }
  }
}
