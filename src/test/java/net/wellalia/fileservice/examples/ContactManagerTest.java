/*
 * Drives a live ContactManager window by reaching its private Swing fields through reflection and
 * acting on them on the event dispatch thread, then checks both the list it shows and the raw
 * lines of its file. Each test starts from the same two-contact file and a fresh window, and every
 * button's change is expected to be saved at once.
 */
package net.wellalia.fileservice.examples;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Presses the buttons of a real ContactManager window. Surefire runs this in a working directory
 * under target/, so the window reads and writes this test's own src/contactsGUI.txt.
 */
public class ContactManagerTest {

    /**
     * Relative, so it resolves against the working directory the test runs in.
     */
    private static final Path FILE = Paths.get("src", "contactsGUI.txt");
    private static final String DOE = "Doe,Jane,12 Elm Street,Springfield,IL,62701,jane@example.com,555-0101";
    private static final String SMITH = "Smith,John,34 Oak Avenue,Portland,OR,97201,john@example.com,555-0102";
    /**
     * Names of ContactManager's private text fields, in the same order as a CSV line's columns, so
     * setFields and fields map column i to field i.
     */
    private static final String[] FIELDS = {"txtLastName", "txtFirstName", "txtAddress", "txtCity", "txtState",
        "txtZip", "txtEmail", "txtPhone"};

    private ContactManager manager;

    @Before
    public void open() throws Exception {
        // The file is rebuilt before every test, so changes one test saves never reach another.
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        Files.write(FILE, Arrays.asList(DOE, SMITH));
        start();
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(() -> manager.dispose());
    }

    private void start() throws Exception {
        // invokeAndWait makes the test wait until the window is built and shown before it reads
        // any component.
        EventQueue.invokeAndWait(() -> {
            manager = new ContactManager();
            manager.setVisible(true);
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T component(String name) throws ReflectiveOperationException {
        // Finds only fields declared in ContactManager itself; with the unchecked cast, a wrong
        // type fails as a ClassCastException where the caller assigns it.
        Field field = ContactManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(manager);
    }

    private void click(String name) throws Exception {
        JButton button = component(name);
        // Waiting for the click means its action, and any save it does, is finished before the
        // test checks.
        EventQueue.invokeAndWait(() -> button.doClick());
    }

    /** Clicks a button whose action shows an error dialog, then closes the dialog. */
    private void clickAndCloseDialog(String name) throws Exception {
        JButton button = component(name);
        // invokeLater, because a modal dialog opened by the click would block invokeAndWait until
        // someone closes it; the loop below polls up to 100 times, 50 ms apart, about five
        // seconds.
        EventQueue.invokeLater(() -> button.doClick());
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    EventQueue.invokeAndWait(window::dispose);
                    // This empty task runs only after the clicked action has returned, so the test
                    // sees what it did after the dialog.
                    EventQueue.invokeAndWait(() -> { });
                    return;
                }
            }
        }
        fail("No error dialog shown");
    }

    private JList<?> list() throws ReflectiveOperationException {
        return component("contactsJList");
    }

    private void select(int row) throws Exception {
        JList<?> list = list();
        EventQueue.invokeAndWait(() -> list.setSelectedIndex(row));
    }

    private List<String> rows() throws ReflectiveOperationException {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getModel().getSize(); i++) {
            // String.valueOf shows each element as its toString, which the tests expect as "Last,
            // First".
            rows.add(String.valueOf(list().getModel().getElementAt(i)));
        }
        return rows;
    }

    private List<String> fields() throws ReflectiveOperationException {
        List<String> values = new ArrayList<>();
        for (String name : FIELDS) {
            values.add(this.<JTextField>component(name).getText());
        }
        return values;
    }

    private void setFields(String line) throws Exception {
        // The -1 limit keeps trailing empty strings: "Brown,Ann,,,,,," gives eight values, whereas
        // plain split would give two and values[2] would throw.
        String[] values = line.split(",", -1);
        for (int i = 0; i < FIELDS.length; i++) {
            JTextField field = component(FIELDS[i]);
            String value = values[i];
            EventQueue.invokeAndWait(() -> field.setText(value));
        }
    }

    private boolean enabled(String name) throws ReflectiveOperationException {
        return this.<JButton>component(name).isEnabled();
    }

    @Test
    public void startListsContactsOrNoneWithoutReadableFile() throws Exception {
        assertEquals(Arrays.asList("Doe, Jane", "Smith, John"), rows());
        close();
        Files.delete(FILE);
        start();
        assertEquals(Collections.emptyList(), rows());
        close();
        // A blank line after a valid one also leaves the list empty, so one bad line fails the
        // whole load.
        Files.write(FILE, Arrays.asList(DOE, ""));
        start();
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void selectingRowShowsContactAndEnablesItsButtons() throws Exception {
        // With nothing selected, every button that acts on a selection starts disabled.
        assertFalse(enabled("btnDelete") || enabled("btnUpdate") || enabled("btnMoveUp") || enabled("btnMoveDown"));
        select(0);
        assertEquals(Arrays.asList(DOE.split(",")), fields());
        assertTrue(enabled("btnDelete") && enabled("btnUpdate") && enabled("btnMoveDown"));
        assertFalse(enabled("btnMoveUp"));
        select(1);
        assertEquals(Arrays.asList(SMITH.split(",")), fields());
        assertTrue(enabled("btnMoveUp"));
        assertFalse(enabled("btnMoveDown"));
    }

    @Test
    public void addNewAppendsContact() throws Exception {
        setFields("Brown,Ann,,,,,,");
        click("btnAdd");
        assertEquals(Arrays.asList("Doe, Jane", "Smith, John", "Brown, Ann"), rows());
        // The new contact goes to the end, and its empty columns are saved as empty CSV fields.
        assertEquals(Arrays.asList(DOE, SMITH, "Brown,Ann,,,,,,"), Files.readAllLines(FILE));
    }

    @Test
    public void addShowsFailedSaveAndKeepsUnreadFile() throws Exception {
        Files.delete(FILE);
        // A directory in the file's place makes the save fail, yet the list still shows the new
        // contact.
        Files.createDirectory(FILE);
        setFields("Brown,Ann,,,,,,");
        clickAndCloseDialog("btnAdd");
        assertEquals(Arrays.asList("Doe, Jane", "Smith, John", "Brown, Ann"), rows());
        close();
        Files.delete(FILE);
        // Not UTF-8, so the read at start fails.
        byte[] latin1 = "M\u00fcller,Hans,,,,,,\n".getBytes(StandardCharsets.ISO_8859_1);
        Files.write(FILE, latin1);
        start();
        setFields("Brown,Ann,,,,,,");
        clickAndCloseDialog("btnAdd");
        // When the start-up read fails, adding a contact must leave the unread file's bytes
        // exactly as they were.
        assertArrayEquals(latin1, Files.readAllBytes(FILE));
    }

    @Test
    public void updateSelectedReplacesContact() throws Exception {
        select(1);
        setFields("Smyth,Jon,34 Oak Avenue,Reno,NV,89501,jon@example.com,555-0199");
        click("btnUpdate");
        assertEquals(Arrays.asList("Doe, Jane", "Smyth, Jon"), rows());
        assertEquals(Arrays.asList(DOE, "Smyth,Jon,34 Oak Avenue,Reno,NV,89501,jon@example.com,555-0199"),
                Files.readAllLines(FILE));
    }

    @Test
    public void deleteSelectedRemovesContact() throws Exception {
        select(0);
        click("btnDelete");
        assertEquals(Arrays.asList("Smith, John"), rows());
        assertEquals(Arrays.asList(SMITH), Files.readAllLines(FILE));
    }

    @Test
    public void moveButtonsSwapContactsAndKeepItSelected() throws Exception {
        select(0);
        click("btnMoveDown");
        assertEquals(Arrays.asList("Smith, John", "Doe, Jane"), rows());
        assertEquals(Arrays.asList(SMITH, DOE), Files.readAllLines(FILE));
        // Selection follows the moved contact, so Move Up right after undoes the swap.
        assertEquals(1, list().getSelectedIndex());
        click("btnMoveUp");
        assertEquals(Arrays.asList("Doe, Jane", "Smith, John"), rows());
        assertEquals(Arrays.asList(DOE, SMITH), Files.readAllLines(FILE));
        assertEquals(0, list().getSelectedIndex());
    }

    @Test
    public void resetFieldsBlanksFieldsAndClearsSelection() throws Exception {
        select(0);
        click("btnResetFields");
        assertEquals(Collections.nCopies(8, ""), fields());
        // Reset also clears the selection, which turns the delete button off again.
        assertEquals(-1, list().getSelectedIndex());
        assertFalse(enabled("btnDelete"));
    }

    @Test
    public void reloadFileShowsChangeMadeOutsideWindow() throws Exception {
        // The file is changed behind the window; nothing shows until Reload rereads it.
        Files.write(FILE, Arrays.asList(SMITH, "Green,Tom,,,,,,"));
        click("btnReload");
        assertEquals(Arrays.asList("Smith, John", "Green, Tom"), rows());
        select(1);
        assertEquals(Arrays.asList("Green", "Tom", "", "", "", "", "", ""), fields());
    }
}
