/*
 * Throws IllegalArgumentException, with the message built by String.format from the template and
 * arguments, when the condition is false.
 */
package app.util2;

class Preconditions {

    static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
