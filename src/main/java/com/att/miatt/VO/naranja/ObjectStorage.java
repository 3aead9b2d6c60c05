/*
 * Keeps a per-navigation-id retry counter list for login attempts in the private "LOGIN_ATTEMPTS"
 * SharedPreferences file. The list is stored as one JSON string under keyObject, with the array
 * held in the keyJson field. saveMyObject reads the list, bumps or appends an entry and writes the
 * whole document back. getListIntentos only reads it, and CleanPreferences wipes the file.
 */
package com.att.miatt.VO.naranja;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.miatt.Utilerias.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectStorage {
    private SharedPreferences preferences = null;
    /**
     * Preference key of the whole stored JSON document; keyJson names the field inside it that
     * holds the array.
     */
    private String keyObject = "listaIntentos";
    private String keyJson = "listaJson";
    private Context context;

    public ObjectStorage(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("LOGIN_ATTEMPTS",
                Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty list when nothing is stored, or the decoded entries in stored order.
     */
    public ArrayList<LoginAttemptTypeVO> getListIntentos() {
        ArrayList<LoginAttemptTypeVO> items = new ArrayList<>();
        LoginAttemptTypeVO item;
        String json = getMyObject();
        if (!json.equals("")) {
            try {
                JSONObject jo = new JSONObject(json);
                // The array is read back as a String and parsed a second time into a JSONArray
                // before Gson maps each element.
                String arr = (String) jo.get(keyJson);
                JSONArray jsonArray = new JSONArray(arr);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    item = gson.fromJson(jsonArray.get(i).toString(),
                            LoginAttemptTypeVO.class);
                    items.add(item);
                }
            } catch (JSONException e) {
                Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
                // A parse failure yields null rather than an empty list, so callers must handle
                // both.
                items = null;
            }
        }
        return items;
    }

    /**
     * Adds one attempt: an existing entry with the same navigation id gets its retries raised by
     * one; otherwise the given item is appended as is.
     */
    public void saveMyObject(LoginAttemptTypeVO item) {
        SharedPreferences.Editor editor = preferences.edit();
        String json = getMyObject();
        ArrayList<LoginAttemptTypeVO> items = null;
        if (!json.equals("")) {
            try {
                JSONObject jo = new JSONObject(json);
                String arr = (String) jo.get(keyJson);
                JSONArray jsonArray = new JSONArray(arr);
                Gson gson = new Gson();
                items = new ArrayList<LoginAttemptTypeVO>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    items.add(gson.fromJson(jsonArray.get(i).toString(),
                            LoginAttemptTypeVO.class));
                }

            } catch (JSONException e) {
                Utils.AttLOG(e);
                // On a parse failure, the stored history is dropped and replaced by a list holding
                // only the new item.
                items = null;
            }
        }

        if (items != null) {
            long retries = 0;
            boolean saved = false;
            items.size();
            for (int i = 0; i < items.size(); i++) {
                LoginAttemptTypeVO temp = items.get(i);
                retries = temp.getRetries();
                // For example, stored {nav 68, retries 2} plus a new item with nav 68 becomes
                // retries 3, and the new item itself is not stored.
                if (temp.getNavigationId() == item.getNavigationId()) {
                    retries = retries + 1;
                    temp.setRetries(retries);
                    // Inserting at i and then removing i+1 puts temp back at position i.
                    items.add(i, temp);
                    items.remove(i+1);
                    saved = true;
                }
            }
            if (!saved)
                items.add(item);
        } else {
            items = new ArrayList<LoginAttemptTypeVO>();
            items.add(item);
        }

        JSONObject json2 = new JSONObject();
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson2 = builder.create();
            JsonArray resArray = gson2.toJsonTree(items).getAsJsonArray();
            json2.put(keyJson, resArray);
        } catch (JSONException error) {
            error.printStackTrace();
            json2 = null;
        }

        if (json2 != null) {
            editor.putString(keyObject, json2.toString());
            // commit writes synchronously, so the next read in getListIntentos sees the update.
            editor.commit();
        }
    }

    /**
     * An empty string means nothing is stored yet, and both readers treat it that way.
     */
    public String getMyObject() {
        try {
            return preferences.getString(keyObject, "");
        } catch (Exception e) {
            Utils.AttLOG(e);
            return null;
        }
    }

    /**
     * Clears every key in "LOGIN_ATTEMPTS", not only the attempt list.
     */
    public void CleanPreferences() {
        SharedPreferences pref;
        SharedPreferences.Editor editor;

        pref = context.getSharedPreferences("LOGIN_ATTEMPTS", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.clear();
        editor.commit();
    }
}
