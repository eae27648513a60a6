/*
 * Checks a formula string in two stages and records which stage failed. validate pulls each
 * brace-enclosed name from the text and asks the callback to accept it. It then replaces each name
 * with a zero placeholder and has the parser parse and evaluate the result. getErrorMessage reads
 * the recorded kind, so it reflects only the latest validate call.
 */
package app.editor.validation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.ToolCallbacks
import app.formula.FormulaParser
import app.res.StringRes

class FormulaValidator : ToolValidator {

    /**
     * Starts as None, so getErrorMessage returns an empty string until a validation fails.
     */
    private var error: FormulaError = FormulaError.None

    override fun validate(value: String, dialogCallback: ToolCallbacks): Boolean {
        if (value.isNotEmpty()) {
            // Lazily matches one or more characters between braces, excluding the braces:
            // "{a}+{bc}" yields a and bc.
            val variables = """(?<=\{).+?(?=\})""".toRegex()
                .findAll(value)
                .map { match -> match.value }
                .toList()
            if (variables.isNotEmpty()) {
                // Every variable goes through the callback before the check, and a rejection of
                // any one fails validation.
                val isVariablesValid = variables.map { variable ->
                    dialogCallback.validateFormulaVariable(variable)
                }
                if (isVariablesValid.contains(false)) {
                    this.error = FormulaError.Variable
                    return false
                }
            }

            try {
                var preparedFormula = value.filterNot { it.isWhitespace() }
                variables.forEach {
                    // Lets the parser evaluate without real values: "{a} * 2" becomes "{a}*2" and
                    // then "{0}*2".
                    preparedFormula = preparedFormula.replace("{$it}", "{0}")
                }
                FormulaParser(preparedFormula).parse().evaluate()
            } catch (e: Exception) {
                this.error = FormulaError.Syntax
                return false
            }
        }

        // An empty value also reaches here and is accepted without either check.
        this.error = FormulaError.None
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a marker int is written and the error kind is not, so a recreated validator starts
        // at None.
        out.writeInt(1)
    }

    override fun describeContents() = 0

    override fun getErrorMessage(context: Context): String {
        return when (error) {
            FormulaError.Variable -> context.getString(StringRes.FORMULA_VARIABLE_ERROR)
            FormulaError.Syntax -> context.getString(StringRes.FORMULA_SYNTAX_ERROR)
            FormulaError.None -> ""
        }
    }

    class FormulaCreator : Parcelable.Creator<FormulaValidator> {

        override fun createFromParcel(parcel: Parcel): FormulaValidator {
            parcel.readInt()
            return FormulaValidator()
        }

        override fun newArray(size: Int): Array<FormulaValidator?> {
            return arrayOfNulls(size)
        }

    }

    private enum class FormulaError {
        Variable, Syntax, None
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<FormulaValidator> = FormulaCreator()
    }
}
