// Part of the small working replacement for Firestore: a document as it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class i {
    private final Map<String, Object> fields;

    i(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean a() {
        return fields != null;
    }

    public Map<String, Object> d() {
        return fields;
    }
}
