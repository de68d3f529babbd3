package me.dwnld;

/**
 * The screen that the customisation dialog and the welcome wizard change: each change of the
 * style is applied through it.
 */
public interface ICustomizeCallback {
    void customizeClicked();

    void closeCustomizeDialog();

    void onCustomizeDialogClosed();

    void onUpdateActionBar();

    void onUpdateMenu();

    void onUpdateDiscussionTopics();

    void onUpdateArticleComments();

    void onUpdateFonts();

    /** @param imageResId the layout's preview image, or -1 to keep the current layout. */
    void onUpdateTocLayout(int imageResId);

    void onUpdateBrandingLogo(boolean changeLogoImage);
}
