/*
 * Lists onboarding and paywall analytics events, each carrying the fixed string key that getKey
 * returns for the EventKind interface.
 */
package app.core;

public enum OnboardingAnalyticsEvent implements EventKind {
    ChooseLanguageLevelScreenShown("welcome_level"),
    ChoseLanguageScreenShown("welcome_first_language_choose"),
    SelectAllTopicsChanged("welcome_select_all_topics"),
    LanguageSelected("welcome_language_selected"),
    LearningLevelChosen("welcome_level_chosen"),
    ChooseTopicScreenShown("welcome_topic"),
    NotificationsShown("welcome_notifications"),
    TopicChosen("welcome_topic_chosen"),
    OfferViewShown("welcome_activate"),
    PaywallClosed("paywall_closed"),
    RestoreCompleted("welcome_restore_completed"),
    ProductChosen("paywall_product_chosen"),
    TrialInfoFirstScreen("welcome_trial_info"),
    TrialInfoSecondScreen("welcome_trial_info_notification"),
    ThankYouForSubscribeShown("welcome_activation_successful"),
    WelcomeNotificationsTurnOn("welcome_notifications_turn_on"),
    WelcomeNotificationsTurnOff("welcome_notifications_turn_off"),
    NotificationPermissionAccess("access_notification"),
    NotificationPermissionBottomDialogAccess("access_notification_popup"),
    WelcomeLoader("welcome_loader"),
    WelcomeSplit("welcome_split_screen");
    
    /**
     * getKey returns this string as is, so renaming a constant does not change the key. Most keys
     * start with welcome_, but PaywallClosed, ProductChosen and the two notification permission
     * events use paywall_ or access_ instead.
     */
    public final String key;

    OnboardingAnalyticsEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
