// Stand-in for the in-house helper library's ul.helpers.Validations (not published): form checks.
package ul.helpers;

import android.util.Patterns;

public final class Validations {
    private Validations() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean compare(String first, String second) {
        return first != null && first.equals(second);
    }
}
