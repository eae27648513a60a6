/*
 * By default Gson takes the JSON key from the field name, so the key is "operations" even though
 * it holds one Operation, not a list.
 */
package com.dratavo.common_uses;

import com.google.gson.annotations.Expose;

import com.dratavo.common_uses.tools.Operation;

/**
 * A message the editor sends over its session: one operation.
 */
public class NewMessage {

    @Expose
    private Operation operations;

    public void setOperations(Operation operations) {
        this.operations = operations;
    }

    public Operation getOperation() {
        return operations;
    }
}
