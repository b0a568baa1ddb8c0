// Stands in for the report server: the formula context a data model is made in.
package com.fr.script;

public class Calculator {
    public static Calculator createCalculator() {
        return new Calculator();
    }
}
