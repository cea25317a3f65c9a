/*
 * AdapterA is an empty subclass of ConstantsHolder with no members of its own.
 */
package app.extensions

import app.util.ConstantsHolder

class AdapterA : ConstantsHolder()
