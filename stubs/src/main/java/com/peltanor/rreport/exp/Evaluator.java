// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport.exp;

/**
 * Checks the syntax of an expression such as =[PRICE]*1.2: numbers, "strings", [field names],
 * names, calls name(a, b), + - * /, comparisons and parentheses.
 */
public class Evaluator {

    String text;
    int pos;
    String errorMessage = "";

    /**
     * Parses the text after the leading "="; false on the first error, which getErrorMessage tells.
     */
    public boolean check(String expression) {
        text = expression.trim();
        pos = text.startsWith("=") ? 1 : 0;
        errorMessage = "";
        try {
            comparison();
            skip();
            if (pos < text.length()) fail("unexpected '" + text.charAt(pos) + "'");
            return true;
        } catch (IllegalArgumentException e) {
            errorMessage = e.getMessage();
            return false;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private void fail(String what) {
        throw new IllegalArgumentException(what + " at position " + (pos + 1) + " of " + text);
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private boolean take(String s) {
        skip();
        if (text.startsWith(s, pos)) {
            pos += s.length();
            return true;
        }
        return false;
    }

    private void comparison() {
        additive();
        if (take("<=") || take(">=") || take("<>") || take("!=") || take("=") || take("<") || take(">")) additive();
    }

    private void additive() {
        term();
        while (take("+") || take("-")) term();
    }

    private void term() {
        factor();
        while (take("*") || take("/")) factor();
    }

    private void factor() {
        skip();
        if (take("-")) {
            factor();
            return;
        }
        if (pos >= text.length()) fail("operand expected");
        char c = text.charAt(pos);
        if (take("(")) {
            comparison();
            if (!take(")")) fail("')' expected");
        } else if (c == '"') {
            int end = text.indexOf('"', pos + 1);
            if (end < 0) fail("unclosed string");
            pos = end + 1;
        } else if (c == '[') {
            int end = text.indexOf(']', pos + 1);
            if (end < 0) fail("']' expected");
            if (end == pos + 1) fail("field name expected");
            pos = end + 1;
        } else if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            try {
                Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException e) {
                pos = start;
                fail("bad number");
            }
        } else if (Character.isLetter(c) || c == '_') {
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) pos++;
            if (take("(")) {
                if (!take(")")) {
                    do comparison(); while (take(","));
                    if (!take(")")) fail("')' expected");
                }
            }
        } else fail("unexpected '" + c + "'");
    }
}
