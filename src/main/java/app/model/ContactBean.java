/*
 * Serializable contact record whose public fields callers read and write directly; equals,
 * hashCode and list lookups depend on contactId alone.
 */
package app.model;

import java.io.Serializable;

public class ContactBean implements Serializable {
    public String contactId;
    public String chosenTheme;
    public String displayName;
    public String number;
    public String portraitUri;
    public boolean checked;

    public ContactBean(String contactId, String displayName, String number, String portraitUri) {
        this.contactId = contactId;
        this.displayName = displayName;
        // A null number or portrait URI becomes an empty string, so later string use need not
        // check for null; chosenTheme starts null and checked starts false.
        this.number = number == null ? "" : number;
        this.portraitUri = portraitUri == null ? "" : portraitUri;
        this.chosenTheme = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContactBean)) {
            return false;
        }
        ContactBean other = (ContactBean) obj;
        // Only contactId is compared, so two beans with different names but the same id are equal,
        // and two beans with null ids are also equal.
        return this.contactId != null ? this.contactId.equals(other.contactId) : other.contactId == null;
    }

    @Override
    public int hashCode() {
        return this.contactId != null ? this.contactId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ContactBean{" +
                "checked=" + checked +
                ", chosenTheme='" + chosenTheme + '\'' +
                ", contactId='" + contactId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", number='" + number + '\'' +
                ", portraitUri='" + portraitUri + '\'' +
                '}';
    }
}
