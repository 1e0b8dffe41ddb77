/*
 * Writes a list of strings to a text file, one per line, with the path and the append mode kept as
 * mutable fields that are read on each call, so changing either affects only later writes.
 */
package net.wellalia.fileservice.impl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.List;

import net.wellalia.fileservice.FileWriterStrategy;

/**
 * Writes a text file one element a line, either replacing the file or appending to it.
 */
public class TextFileWriter implements FileWriterStrategy<String> {
    
    private String filePath;
    private boolean append;
    
    /**
     * Creates a writer of the given file.
     * @param filePath The path of the text file to write.
     * @param append {@code true} to add the lines after what the file holds, 
     *      {@code false} to replace the file.
     */
    public TextFileWriter(String filePath, boolean append) {
        this.filePath = filePath;
        this.append = append;
    }
    
    /**
     * Writes each element as a line, creating the file when it does not exist.
     * @param encodedData The lines to write.
     * @return {@code true} once the lines are written
     * @throws IOException Unable to open file.
     * @throws java.lang.UnsupportedOperationException Destination is not a file.
     */
    @Override
    public boolean writeFile(List<String> encodedData) throws IOException {
        File file = new File(filePath);
        // A directory is refused before any write; other failures, such as a missing parent
        // folder, come from Files.write as IOException.
        if (file.isDirectory()) {
            throw new UnsupportedOperationException("Not a file: " + filePath);
        }
        // Append uses CREATE plus APPEND to add after existing lines; the empty array lets
        // Files.write use its defaults, CREATE, TRUNCATE_EXISTING and WRITE, so the old content is
        // replaced.
        OpenOption[] options = append
                ? new OpenOption[] {StandardOpenOption.CREATE, StandardOpenOption.APPEND}
                : new OpenOption[0];
        Files.write(file.toPath(), encodedData, options);
        // Never returns false; failure always surfaces as an exception.
        return true;
    }
    
    @Override
    public void setAppend(boolean append) {
        this.append = append;
    }
    
    @Override
    public boolean doesAppend() {
        return append;
    }
    
    @Override
    public String getFilePath() {
        return filePath;
    }
    
    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
