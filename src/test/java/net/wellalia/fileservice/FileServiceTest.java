/*
 * Each test builds its own file in a fresh temporary folder, runs it through csvService and checks
 * the file's raw lines or the decoded rows, covering replacing, appending, empty columns and the
 * exception each bad path gives.
 */
package net.wellalia.fileservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.wellalia.fileservice.examples.CSVConverter;
import net.wellalia.fileservice.impl.TextFileReader;
import net.wellalia.fileservice.impl.TextFileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads and writes CSV files through FileService, TextFileReader, TextFileWriter and CSVConverter.
 */
public class FileServiceTest {

    /**
     * TemporaryFolder gives every test a new folder and deletes it afterwards, so files never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reader and writer share the file's path, and the same CSVConverter instance acts as encoder
     * and decoder.
     */
    private static FileService<String, String[]> csvService(File file, boolean append) {
        CSVConverter csv = new CSVConverter();
        return new FileService<>(new TextFileReader(file.getPath()), new TextFileWriter(file.getPath(), append),
                csv, csv);
    }

    @Test
    public void readsCsvFile() throws IOException {
        File file = folder.newFile("data.csv");
        Files.write(file.toPath(), Arrays.asList("a,b,c", "1,2,3"));
        List<String[]> rows = csvService(file, false).readFile();
        assertEquals(2, rows.size());
        assertArrayEquals(new String[] {"a", "b", "c"}, rows.get(0));
        assertArrayEquals(new String[] {"1", "2", "3"}, rows.get(1));
    }

    @Test
    public void writesCsvFileInPlaceOfItsContentKeepingEmptyColumns() throws IOException {
        File file = folder.newFile("data.csv");
        Files.write(file.toPath(), Arrays.asList("old"));
        FileService<String, String[]> service = csvService(file, false);
        // The trailing empty column survives both ways: the row is written as "a,b," and read back
        // as three values, not two.
        assertTrue(service.writeFile(Arrays.asList(new String[] {"a", "b", ""}, new String[] {"1", "", "3"})));
        assertEquals(Arrays.asList("a,b,", "1,,3"), Files.readAllLines(file.toPath()));
        assertArrayEquals(new String[] {"a", "b", ""}, service.readFile().get(0));
    }

    @Test
    public void appendsAfterWhatTheFileHolds() throws IOException {
        File file = folder.newFile("data.csv");
        Files.write(file.toPath(), Arrays.asList("a,b"));
        // The explicit type argument is needed: without it a lone String[] would be taken as the
        // varargs array, giving a List<String> of "c" and "d".
        csvService(file, true).writeFile(Arrays.<String[]>asList(new String[] {"c", "d"}));
        assertEquals(Arrays.asList("a,b", "c,d"), Files.readAllLines(file.toPath()));
    }

    @Test
    public void fileThatCannotBeOpenedGivesIOException() {
        // The parent folder missing does not exist, so both the read and even a write of an empty
        // list, which still opens the file, fail with IOException.
        FileService<String, String[]> service = csvService(new File(folder.getRoot(), "missing/data.csv"), false);
        assertThrows(IOException.class, () -> service.readFile());
        assertThrows(IOException.class, () -> service.writeFile(new ArrayList<String[]>()));
    }

    @Test
    public void folderGivesUnsupportedOperationException() {
        FileService<String, String[]> service = csvService(folder.getRoot(), false);
        assertThrows(UnsupportedOperationException.class, () -> service.readFile());
        assertThrows(UnsupportedOperationException.class, () -> service.writeFile(new ArrayList<String[]>()));
    }
}
