/*
 * Checks the cloud save round trip through AppActivity. writeData and updateData take matching
 * comma-separated keys and values. readData sends the stored fields, including UserId, back to the
 * game as two dash-joined strings, or asks the game to write when no document exists.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CloudSaveTest extends LaunchedAppTest {

    // the fields that readData handed to the game, from its 'k1-k2-…-','v1-v2-…-' pair
    static Map<String, String> readFields() {
        AppActivity.readData();
        String script = emits().get(emits().size() - 1);
        // Strips the event prefix and the closing "')", leaving "keys','values" to split at the
        // quote-comma-quote between them.
        String[] pair = script.substring("cc.game.emit(\"UpdateDataFromFirebase\",'".length(), script.length() - "')".length()).split("','");
        String[] keys = pair[0].split("-");
        // Limit -1 keeps empty values: "coins-name-" gives keys [coins, name] while "10--" gives
        // [10, "", ""], so name still maps to "".
        String[] values = pair[1].split("-", -1);
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            fields.put(keys[i], values[i]);
        }
        return fields;
    }

    @Test
    public void writtenDataIsReadBack() {
        AppActivity.writeData("coins,level", "10,5");
        assertEquals(Map.of("UserId", activity.UserID, "coins", "10", "level", "5"), readFields());
    }

    @Test
    public void updateSetsEachPairBesideTheOldOnes() {
        AppActivity.writeData("coins,level,stars", "10,5,3");
        AppActivity.updateData("coins,level", "12,6");
        assertEquals(Map.of("UserId", activity.UserID, "coins", "12", "level", "6", "stars", "3"), readFields());
    }

    @Test
    public void aTrailingEmptyValueIsSavedAndUpdated() {
        AppActivity.writeData("coins,name", "10,");
        assertEquals(Map.of("UserId", activity.UserID, "coins", "10", "name", ""), readFields());
        AppActivity.updateData("name,coins", "Jo,");
        // The empty value after the last comma goes to coins, the second key named.
        assertEquals(Map.of("UserId", activity.UserID, "coins", "", "name", "Jo"), readFields());
    }

    @Test
    public void readWithoutDocumentAsksTheGameToWrite() {
        AppActivity.readData();
        assertEquals(List.of("cc.game.emit(\"WriteDataInFirebase\")"), emits());
    }

    @Test
    public void quotesInDataAreEscapedForTheScript() {
        AppActivity.writeData("name", "Jo'e");
        AppActivity.readData();
        // The quote reaches the script backslash-escaped, followed by the dash that ends each
        // value.
        assertTrue(emits().get(0).contains("Jo\\'e-"));
    }
}
