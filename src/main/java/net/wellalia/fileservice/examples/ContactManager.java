/*
 * A Swing window that keeps contacts in an in-memory list, shows each as a row in a JList, and
 * saves the whole list through a FileService after every edit. The constructor wires that service
 * from a text reader and a text writer on the same path and one ContactsConverter for both
 * conversion slots, then loads the file. Each edit handler changes the list first, then saves and
 * refreshes the JList, so row i of the JList always matches contacts.get(i). The
 * contactsFileUnread flag, set by each read, turns later saves into errors so that a file that
 * failed to load is left as it is.
 */
package net.wellalia.fileservice.examples;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.wellalia.fileservice.FileReaderStrategy;
import net.wellalia.fileservice.FileService;
import net.wellalia.fileservice.FileWriterStrategy;
import net.wellalia.fileservice.FormatStrategy;
import net.wellalia.fileservice.impl.TextFileReader;
import net.wellalia.fileservice.impl.TextFileWriter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ContactManager extends JFrame {

    /**
     * A relative path, resolved against the working directory the program is started from. The
     * reader and writer receive this string at construction, so reassigning the field later
     * changes only the error messages, not where data goes.
     */
    private String contactsFile = "src/contactsGUI.txt";
    /**
     * Holds the contacts in display order; every handler indexes it with the JList's selected row.
     * readContactsFile replaces the whole list on success, so a reference to the old list kept
     * elsewhere goes stale.
     */
    private List<Contact> contacts;
    /** True while the existing contacts file could not be read, so writing would destroy it. */
    private boolean contactsFileUnread;

    /**
     * Typed as String file lines on one side and Contact objects on the other; both reads and
     * writes go through it.
     */
    private FileService<String, Contact> fileService;

    /**
     * The order matters: components must exist before any handler or updateContactsJList touches
     * them, and contacts is set to an empty list before reading so that a failed read leaves an
     * empty list rather than null.
     */
    public ContactManager() {
        initComponents();
        FileReaderStrategy<String> tfr = new TextFileReader(contactsFile);
        FileWriterStrategy<String> tfw = new TextFileWriter(contactsFile, false);
        FormatStrategy<String, Contact> cc = new ContactsConverter();
        // The same converter object fills both converter slots, because it both encodes and
        // decodes.
        fileService = new FileService(tfr, tfw, cc, cc);
        contacts = new ArrayList();
        readContactsFile();
        updateContactsJList();
        // -1 means no row is selected, which disables delete, update and both move buttons until
        // the user picks a row.
        setButtonStates(-1);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        contactsJList = new JList();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        txtLastName = new JTextField();
        txtFirstName = new JTextField();
        txtAddress = new JTextField();
        txtCity = new JTextField();
        txtState = new JTextField();
        txtZip = new JTextField();
        txtEmail = new JTextField();
        txtPhone = new JTextField();
        btnReload = new JButton();
        btnUpdate = new JButton();
        btnAdd = new JButton();
        btnDelete = new JButton();
        btnMoveUp = new JButton();
        btnMoveDown = new JButton();
        btnResetFields = new JButton();

        // Closing the window ends the whole program.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        // Every selection change goes through contactsJListValueChanged, which fills the edit
        // fields and sets the button states.
        contactsJList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                contactsJListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(contactsJList);

        jLabel1.setText("View Contact:");

        jLabel2.setText("Edit Contact:");

        jLabel3.setText("Last Name:");

        jLabel4.setText("First Name:");

        jLabel5.setText("Address:");

        jLabel6.setText("City:");

        jLabel7.setText("State:");

        jLabel8.setText("Zip Code:");

        jLabel9.setText("Email:");

        jLabel10.setText("Phone:");

        btnReload.setText("Reload File");
        btnReload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnReloadActionPerformed(evt);
            }
        });

        btnUpdate.setText("Update Selected");
        btnUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnUpdateActionPerformed(evt);
            }
        });

        btnAdd.setText("Add New");
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        btnDelete.setText("Delete Selected");
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        btnMoveUp.setText("^");
        btnMoveUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMoveUpActionPerformed(evt);
            }
        });

        btnMoveDown.setText("v");
        btnMoveDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMoveDownActionPerformed(evt);
            }
        });

        btnResetFields.setText("Reset Fields");
        btnResetFields.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetFieldsActionPerformed(evt);
            }
        });

        // Two columns: the left holds the list and the file buttons (reload, update, add, delete);
        // the right holds the move buttons, the labelled edit fields and the reset button.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(btnDelete, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(22, 22, 22)
                        .add(jLabel1))
                    .add(GroupLayout.LEADING, btnReload, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, btnAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, btnUpdate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(btnMoveUp, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .add(btnMoveDown, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(btnResetFields, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(jLabel5)
                                    .add(jLabel4)
                                    .add(jLabel6)
                                    .add(jLabel7)
                                    .add(jLabel8)
                                    .add(jLabel9)
                                    .add(jLabel3)
                                    .add(jLabel10))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(txtLastName, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtFirstName, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtAddress, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtCity, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtState, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtZip, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtEmail, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .add(txtPhone, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(9, 9, 9)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel3)
                                    .add(txtLastName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel4)
                                    .add(txtFirstName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel5)
                                    .add(txtAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel6)
                                    .add(txtCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .add(layout.createSequentialGroup()
                                .add(47, 47, 47)
                                .add(btnMoveUp)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(btnMoveDown)))
                        .add(6, 6, 6)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel7)
                            .add(txtState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel8)
                    .add(txtZip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnReload))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(txtEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnUpdate))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10)
                    .add(btnAdd))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnDelete)
                    .add(btnResetFields))
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // Sizes the window to its components' preferred sizes; the layout above has no fixed
        // window size.
        pack();
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="GUI Events">
    private void btnReloadActionPerformed(ActionEvent evt) {
        // On failure the previous contacts stay on screen, but contactsFileUnread becomes true, so
        // every later save is refused until a reload succeeds. Replacing the list data clears the
        // JList selection, which runs the selection listener and disables the selection buttons.
        readContactsFile();
        updateContactsJList();
    }

    private void btnAddActionPerformed(ActionEvent evt) {
        // Field text is taken as typed; empty fields give a contact with empty values. The new
        // contact goes to the end of the list even when a row is selected.
        Contact c = getContactFromGUI();
        contacts.add(c);
        // updateContactsFile refreshes the JList, and tells the user if the write fails.
        updateContactsFile();
    }

    private void contactsJListValueChanged(ListSelectionEvent evt) {
        // getSelectedIndex returns -1 when the selection has just been cleared, for example by
        // setListData or clearSelection.
        int selectedIdx = contactsJList.getSelectedIndex();
        setButtonStates(selectedIdx);
        btnDelete.setEnabled(selectedIdx >= 0);
        // With no selection the fields keep the text of the last contact shown; only the buttons
        // change.
        if (selectedIdx < 0) {
            return;
        }
        Contact c = contacts.get(selectedIdx);
        setContactToFields(c);
    }

    private void btnDeleteActionPerformed(ActionEvent evt) {
        int selectedIdx = contactsJList.getSelectedIndex();
        // Returns silently, since the disabled button normally prevents this case.
        if (selectedIdx < 0) {
            return;
        }
        contacts.remove(selectedIdx);
        // Refreshing here clears the selection, so no row stays selected on a now-shifted index;
        // updateContactsFile refreshes the JList a second time.
        updateContactsJList();
        updateContactsFile();
    }

    private void btnUpdateActionPerformed(ActionEvent evt) {
        // A minimum of 0 shows an error dialog if nothing is selected.
        int selectedIdx = getSelectedIndex(0);
        if (selectedIdx < 0) {
            return;
        }
        Contact c = getContactFromGUI();
        // Replaces the contact in place, so its position and the positions of the others do not
        // change.
        contacts.set(selectedIdx, c);
        updateContactsJList();
        updateContactsFile();
    }

    private void btnMoveUpActionPerformed(ActionEvent evt) {
        // A minimum of 1 makes the top row an error, because there is no row above it to swap
        // with.
        int selectedIdx = getSelectedIndex(1);
        if (selectedIdx < 1) {
            return;
        }
        Contact c = contacts.get(selectedIdx);
        // Swaps the selected contact with the one above it; for example [A, B, C] with B at 1
        // becomes [B, A, C].
        contacts.set(selectedIdx, contacts.get(selectedIdx - 1));
        contacts.set(selectedIdx - 1, c);
        updateContactsJList();
        updateContactsFile();
        // The refresh cleared the selection, so it is set again on the moved contact's new row;
        // that fires the listener, which reloads the fields and button states for that row.
        contactsJList.setSelectedIndex(selectedIdx - 1);
    }

    private void btnMoveDownActionPerformed(ActionEvent evt) {
        int selectedIdx = getSelectedIndex(0);
        // The last row has no row below it; unlike move up, this case returns without a dialog.
        // With three contacts, index 2 is at least 3 - 1 and returns.
        if (selectedIdx < 0 || selectedIdx >= contacts.size() - 1) {
            return;
        }
        Contact c = contacts.get(selectedIdx);
        contacts.set(selectedIdx, contacts.get(selectedIdx + 1));
        contacts.set(selectedIdx + 1, c);
        updateContactsJList();
        updateContactsFile();
        // Reselects the moved contact, just as move up does, so it can be moved again at once.
        contactsJList.setSelectedIndex(selectedIdx + 1);
    }

    private void btnResetFieldsActionPerformed(ActionEvent evt) {
        // An all-empty contact blanks every field through the usual setter path.
        setContactToFields(new Contact("", "", "", "", "", "", "", ""));
        // Clearing the selection fires the listener with -1, which disables the selection buttons,
        // so the blank fields can only be added as a new contact.
        contactsJList.clearSelection();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Form Handlers">
    private void setButtonStates(int idx) {
        btnDelete.setEnabled(idx >= 0);
        btnUpdate.setEnabled(idx >= 0);
        btnMoveDown.setEnabled(idx >= 0 && idx < contacts.size() - 1);
        btnMoveUp.setEnabled(idx >= 1);
    }

    /**
     * Builds a new Contact each time and does no validation, so any text, including empty text, is
     * stored.
     */
    private Contact getContactFromGUI() {
        return new Contact(txtLastName.getText(), txtFirstName.getText(), txtAddress.getText(), txtCity.getText(),
                txtState.getText(), txtZip.getText(), txtEmail.getText(), txtPhone.getText());
    }

    /**
     * The order of the text fields here matches the order of the getContactFromGUI arguments, so a
     * contact shown and then saved unchanged keeps every value in its place.
     */
    private void setContactToFields(Contact c) {
        txtLastName.setText(c.getLastName());
        txtFirstName.setText(c.getFirstName());
        txtAddress.setText(c.getStreetAddress());
        txtCity.setText(c.getCity());
        txtState.setText(c.getState());
        txtZip.setText(c.getZipCode());
        txtEmail.setText(c.getEmail());
        txtPhone.setText(c.getPhone());
    }

    private void updateContactsJList() {
        // Skips the refresh when there is no list to show, leaving the JList as it was.
        if (contacts == null) {
            return;
        }
        Vector<String> contactsVector = new Vector();
        for (Contact contact : contacts) {
            // Each row reads as last name, comma, first name; for example "Smith, Ann". Rows are
            // added in list order, which keeps row i matched to contacts.get(i).
            contactsVector.add(contact.getLastName() + ", " + contact.getFirstName());
        }
        contactsJList.setListData(contactsVector);
    }

    private void updateContactsFile() {
        try {
            // A refused save takes the same path as a failed write, so the user sees the same
            // dialog and the file is not written.
            if (contactsFileUnread) {
                throw new IOException("Not overwriting unread contacts file " + contactsFile);
            }
            fileService.writeFile(contacts);
        } catch (IOException | UnsupportedOperationException ex) {
            // Per FileWriterStrategy, UnsupportedOperationException is thrown when the destination
            // is not a file. Memory now differs from the file, so the user is told.
            Logger.getLogger(ContactManager.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Contacts could not be saved to " + contactsFile + ".", "Error", JOptionPane.ERROR_MESSAGE);
        }
        // Runs whether or not the save worked, so the JList always shows the in-memory list, even
        // when the file now differs from it.
        updateContactsJList();
    }

    private void readContactsFile() {
        try {
            // The assignment happens only if readFile returns, so after an exception contacts
            // still holds whatever it held before.
            contacts = fileService.readFile();
            // A successful read is the only place that lifts the save block.
            contactsFileUnread = false;
        } catch (IOException | UnsupportedOperationException | ArrayIndexOutOfBoundsException ex) {
            // Unreadable, not a file, or a line with fewer than eight values, such as a blank one.
            // A missing file holds nothing to lose: the first change creates it.
            contactsFileUnread = !(ex instanceof NoSuchFileException);
            Logger.getLogger(ContactManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private int getSelectedIndex(int minIdx) {
        // Shows an error dialog when the selection is below minIdx but still returns the index, so
        // each caller must make its own range check. For example, with minIdx 1 and the top row
        // selected, the dialog appears and 0 is returned, which move up then rejects.
        int idx = contactsJList.getSelectedIndex();
        if (idx < minIdx) {
            JOptionPane.showMessageDialog(null, "Invalid contact selection for specified action.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        return idx;
    }
    // </editor-fold>

    public static void main(String args[]) {
        // Uses the Nimbus look and feel if it is installed; if it is not, or setting it fails, the
        // default look stays and the failure is only logged.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ContactManager.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ContactManager.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ContactManager.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ContactManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The window is built and shown on the Swing event dispatch thread, the thread on which
        // Swing components are meant to be created and used.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ContactManager().setVisible(true);
            }
        });
    }

    /**
     * The component fields are null until initComponents runs, which is why the constructor calls
     * it first.
     */
    private JButton btnAdd;
    private JButton btnDelete;
    private JButton btnMoveDown;
    private JButton btnMoveUp;
    private JButton btnReload;
    private JButton btnResetFields;
    private JButton btnUpdate;
    private JList contactsJList;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JTextField txtAddress;
    private JTextField txtCity;
    private JTextField txtEmail;
    private JTextField txtFirstName;
    private JTextField txtLastName;
    private JTextField txtPhone;
    private JTextField txtState;
    private JTextField txtZip;
}
