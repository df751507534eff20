package app.ui2;

/**
 * Fifteen h1.a_2 values built once when the class loads. Each wraps one SecureFieldLabels or
 * ActionButtons member with a fixed number and false.
 */
public abstract class SettingsLambdas {
public static final h1.a_2 Header ;
public static final h1.a_2 Title;
public static final h1.a_2 Subtitle ;
public static final h1.a_2 Divider ;


public static final h1.a_2 Icon ;
public static final h1.a_2 Toggle ;
public static final h1.a_2 Action ;
public static final h1.a_2 Footer ;


public static final h1.a_2 Badge ;
public static final h1.a_2 Label ;
public static final h1.a_2 Value ;
public static final h1.a_2 Hint ;


public static final h1.a_2 Button ;
public static final h1.a_2 Link ;
public static final h1.a_2 Chip ;

    static {
        SecureFieldLabels sixDigitCodeLabel = SecureFieldLabels.sixDigitCodeLabel;
        Header = new h1.a_2(-1835576720, sixDigitCodeLabel, false);
        ActionButtons sendNewCodeTextButton = ActionButtons.sendNewCodeTextButton;
        Title = new h1.a_2(-1838824045, sendNewCodeTextButton, false);
        SecureFieldLabels passwordLabel = SecureFieldLabels.passwordLabel;
        Subtitle = new h1.a_2(2003456887, passwordLabel, false);
        ActionButtons unblockOutlinedButton = ActionButtons.unblockOutlinedButton;
        Divider = new h1.a_2(-582681289, unblockOutlinedButton, false);
        SecureFieldLabels deleteConfirmLabel = SecureFieldLabels.deleteConfirmLabel;
        Icon = new h1.a_2(690328617, deleteConfirmLabel, false);
        SecureFieldLabels stageNameLabel = SecureFieldLabels.stageNameLabel;
        Toggle = new h1.a_2(-2042257632, stageNameLabel, false);
        SecureFieldLabels stageBioLabel = SecureFieldLabels.stageBioLabel;
        Action = new h1.a_2(1296920178, stageBioLabel, false);
        SecureFieldLabels accountDisabledWarning = SecureFieldLabels.accountDisabledWarning;
        Footer = new h1.a_2(1098878107, accountDisabledWarning, false);
        ActionButtons removeTextButton = ActionButtons.removeTextButton;
        Badge = new h1.a_2(-1604818117, removeTextButton, false);
        ActionButtons addButton = ActionButtons.addButton;
        Label = new h1.a_2(926053097, addButton, false);
        ActionButtons unblockTextButton = ActionButtons.unblockTextButton;
        Value = new h1.a_2(-693963098, unblockTextButton, false);
        SecureFieldLabels userIdLabel = SecureFieldLabels.userIdLabel;
        Hint = new h1.a_2(-547484362, userIdLabel, false);
        ActionButtons blockButton = ActionButtons.blockButton;
        Button = new h1.a_2(362125279, blockButton,  false);
        ActionButtons buyButton = ActionButtons.buyButton;
        Link = new h1.a_2(-42806339, buyButton, false);
        ActionButtons cancelTextButton = ActionButtons.cancelTextButton;
        Chip = new h1.a_2(1114159822, cancelTextButton, false);
    }
}
