package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;

import app.model.ContactBean;
import com.bridetor.colorcallscreen.api.BgModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The backgrounds the user chose, kept in the preferences: one for all calls, and one per contact
 * (the contact's chosenTheme). A background is known by its file name (MediaUtils.getFileName).
 * A contact's own background wins over the one for all calls.
 */
public class SelectionManager {
    private static final String KEY_ALL = "bg_all";
    private static final String KEY_CONTACTS = "bg_contacts";

    private final SharedPreferences preferences;

    private SelectionManager(Context context) {
        preferences = context.getSharedPreferences("ccs", Context.MODE_PRIVATE);
    }

    public static SelectionManager getInstance(Context context) {
        return new SelectionManager(context.getApplicationContext());
    }

    /** True when the background is the one for all calls. */
    public boolean isSelected(BgModel model) {
        return MediaUtils.getFileName(model).equals(getSelected());
    }

    /** File name of the background for all calls, or null. */
    public String getSelected() {
        return preferences.getString(KEY_ALL, null);
    }

    public void setSelected(BgModel model) {
        preferences.edit().putString(KEY_ALL, MediaUtils.getFileName(model)).apply();
    }

    /** True when the background is chosen for the contact, or with a null contact, for any contact. */
    public boolean isSelectedForUser(ContactBean contact, BgModel model) {
        for (ContactBean c : getContacts(model)) {
            if (contact == null || contact.equals(c)) {
                return true;
            }
        }
        return false;
    }

    public List<ContactBean> getContacts() {
        return new Gson().fromJson(preferences.getString(KEY_CONTACTS, "[]"),
                new TypeToken<List<ContactBean>>() {
                }.getType());
    }

    /** The contacts the background is chosen for. */
    public List<ContactBean> getContacts(BgModel model) {
        String fileName = MediaUtils.getFileName(model);
        List<ContactBean> result = new ArrayList<>();
        for (ContactBean c : getContacts()) {
            if (fileName.equals(c.chosenTheme)) {
                result.add(c);
            }
        }
        return result;
    }

    /** Chooses the background for the contact, replacing the contact's earlier choice. */
    public void setForContact(ContactBean contact, BgModel model) {
        List<ContactBean> contacts = getContacts();
        contacts.remove(contact);
        contact.chosenTheme = MediaUtils.getFileName(model);
        contacts.add(contact);
        save(contacts);
    }

    public void removeContact(ContactBean contact) {
        List<ContactBean> contacts = getContacts();
        contacts.remove(contact);
        save(contacts);
    }

    /** The contact with a background of its own whose number is the given one, or null. */
    public ContactBean findContact(String number) {
        for (ContactBean c : getContacts()) {
            if (number != null && PhoneNumberUtils.compare(c.number, number)) {
                return c;
            }
        }
        return null;
    }

    private void save(List<ContactBean> contacts) {
        preferences.edit().putString(KEY_CONTACTS, new Gson().toJson(contacts)).apply();
    }
}
