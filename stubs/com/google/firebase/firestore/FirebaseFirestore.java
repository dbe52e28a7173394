// A small working replacement for the Firestore database (not Firestore): documents are kept in memory
// for the life of the process, by collection and document ID.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore e() {
        return instance;
    }

    public Collection a(String collectionPath) {
        // Every path keys one flat map in memory, so, unlike Firestore, nothing persists past the
        // process and nothing is shared between devices.
        return new Collection(collections.computeIfAbsent(collectionPath, path -> new HashMap<>()));
    }

    public static class Collection {
        private final Map<String, Map<String, Object>> documents;

        Collection(Map<String, Map<String, Object>> documents) {
            this.documents = documents;
        }

        public Document a(String documentId) {
            return new Document(documents, documentId);
        }
    }

    public static class Document {
        private final Map<String, Map<String, Object>> documents;
        private final String documentId;

        Document(Map<String, Map<String, Object>> documents, String documentId) {
            this.documents = documents;
            this.documentId = documentId;
        }

        // reads the document
        public Task<i> d() {
            // Completes at once, unlike Firestore's asynchronous read; a missing document gives a
            // snapshot whose a() is false.
            Map<String, Object> fields = documents.get(documentId);
            return new Task<>(new i(fields == null ? null : new HashMap<>(fields)), null);
        }

        // writes the document whole
        public Task<Void> n(Map<String, Object> data) {
            documents.put(documentId, new HashMap<>(data));
            return new Task<>(null, null);
        }

        // sets each of the pairs in the stored document; fails when there is no such document
        public Task<Void> q(Map<String, Object> data) {
            Map<String, Object> fields = documents.get(documentId);
            if (fields == null) {
                return new Task<>(null, new IllegalStateException("NOT_FOUND: no document to update: " + documentId));
            }
            fields.putAll(data);
            return new Task<>(null, null);
        }
    }
}
