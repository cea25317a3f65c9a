/*
 * Abstract type whose empty companion object gives extension members a target, declared as
 * ConstantsHolder.Companion.
 */
package app.util

abstract class ConstantsHolder {

    companion object

}
