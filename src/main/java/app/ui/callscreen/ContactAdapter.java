/*
 * Lists chosen contacts by display name, each with a delete button that removes the contact from
 * SelectionManager and then from this adapter's own item list.
 */
package app.ui.callscreen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.model.ContactBean;
import app.recycler.base.BaseAdapter;
import app.recycler.base.BaseViewHolder;
import app.util.SelectionManager;

import java.util.List;

public class ContactAdapter extends BaseAdapter<ContactBean, ContactAdapter.ContactHolder> {
    public ContactAdapter(Activity activity) {
        super(activity, R.layout.ccs_item_contact_list);
    }

    @Override
    protected ContactHolder createViewHolder(View itemView) {
        return new ContactHolder(itemView);
    }

    /**
     * This is a non-static inner class so the click handler can reach the adapter's getItems and
     * setItems.
     */
    public class ContactHolder extends BaseViewHolder<ContactBean> {
         TextView nameText;
         ImageView deleteButton;
        public ContactHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            deleteButton = itemView.findViewById(R.id.delete);
        }

        @Override
        public void bind(final Activity activity, final ContactBean dataModel, int position) {
            nameText.setText(dataModel.displayName);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal goes to SelectionManager first, then to the list returned by
                    // getItems; setItems then receives that same shortened list so the adapter
                    // shows the change.
                    SelectionManager.getInstance(activity).removeContact(dataModel);
                    List<ContactBean> contacts = getItems();
                    // List.remove uses ContactBean.equals, so it drops the first item with the
                    // same contactId, not only this exact object; if none matches, the list stays
                    // unchanged.
                    contacts.remove(dataModel);
                    setItems(contacts);
                }
            });
        }
    }
}
