/*
 * Creates fifteen static h1.a_2 values in one static initializer. Each is built from a distinct
 * int key, either a SecureFieldLabels constant or an ActionButtons Function3, and false. The field
 * names give no hint of the source, so look it up in the block below: for example, Header wraps
 * CODE_LABEL and Link wraps buyButton.
 */
package app.ui2;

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
        // Seven fields wrap SecureFieldLabels constants: Header, Subtitle, Icon, Toggle, Action,
        // Footer and Hint. The other eight wrap ActionButtons Function3 values.
        SecureFieldLabels sixDigitCodeLabel = SecureFieldLabels.CODE_LABEL;
        Header = new h1.a_2(-1835576720, sixDigitCodeLabel, false);
        kotlin.jvm.functions.Function3 sendNewCodeTextButton = ActionButtons.sendNewCodeTextButton;
        Title = new h1.a_2(-1838824045, sendNewCodeTextButton, false);
        SecureFieldLabels passwordLabel = SecureFieldLabels.PASSWORD_LABEL;
        Subtitle = new h1.a_2(2003456887, passwordLabel, false);
        kotlin.jvm.functions.Function3 unblockOutlinedButton = ActionButtons.unblockOutlinedButton;
        Divider = new h1.a_2(-582681289, unblockOutlinedButton, false);
        SecureFieldLabels deleteConfirmLabel = SecureFieldLabels.DELETE_CONFIRM_LABEL;
        Icon = new h1.a_2(690328617, deleteConfirmLabel, false);
        SecureFieldLabels stageNameLabel = SecureFieldLabels.STAGE_NAME_LABEL;
        Toggle = new h1.a_2(-2042257632, stageNameLabel, false);
        SecureFieldLabels stageBioLabel = SecureFieldLabels.STAGE_BIO_LABEL;
        Action = new h1.a_2(1296920178, stageBioLabel, false);
        // Footer takes SUSPEND_USER_WARNING, whatever the local variable is called.
        SecureFieldLabels accountDisabledWarning = SecureFieldLabels.SUSPEND_USER_WARNING;
        Footer = new h1.a_2(1098878107, accountDisabledWarning, false);
        kotlin.jvm.functions.Function3 removeTextButton = ActionButtons.removeTextButton;
        Badge = new h1.a_2(-1604818117, removeTextButton, false);
        kotlin.jvm.functions.Function3 addButton = ActionButtons.addButton;
        Label = new h1.a_2(926053097, addButton, false);
        kotlin.jvm.functions.Function3 unblockTextButton = ActionButtons.unblockTextButton;
        Value = new h1.a_2(-693963098, unblockTextButton, false);
        SecureFieldLabels userIdLabel = SecureFieldLabels.USER_ID_LABEL;
        Hint = new h1.a_2(-547484362, userIdLabel, false);
        kotlin.jvm.functions.Function3 blockButton = ActionButtons.blockButton;
        // Like every field here, Button gets false as its last argument and an int key used by no
        // other field.
        Button = new h1.a_2(362125279, blockButton,  false);
        kotlin.jvm.functions.Function3 buyButton = ActionButtons.buyButton;
        Link = new h1.a_2(-42806339, buyButton, false);
        kotlin.jvm.functions.Function3 cancelTextButton = ActionButtons.cancelTextButton;
        Chip = new h1.a_2(1114159822, cancelTextButton, false);
    }
}
