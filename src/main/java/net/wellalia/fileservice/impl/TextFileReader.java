/*
 * Loads a whole text file into memory as a list of lines, resolving the stored path anew on each
 * read so setFilePath affects the next call.
 */
package net.wellalia.fileservice.impl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.wellalia.fileservice.FileReaderStrategy;

/**
 * Reads a text file as its list of lines.
 */
public class TextFileReader implements FileReaderStrategy<String> {
    
    private String filePath;
    
    /**
     * Creates a reader of the given file.
     * @param filePath The path of the text file to read.
     */
    public TextFileReader(String filePath) {
        this.filePath = filePath;
    }
    
    /**
     * Reads every line of the file, without line terminators.
     * @return The lines of the file.
     * @throws IOException Unable to open file.
     * @throws java.lang.UnsupportedOperationException Source is not a file.
     */
    @Override
    public List<String> readFile() throws IOException {
        File file = new File(filePath);
        // Only a directory is rejected here; a missing path reaches Files.readAllLines and fails
        // there with an IOException.
        if (file.isDirectory()) {
            throw new UnsupportedOperationException("Not a file: " + filePath);
        }
        // Decodes as UTF-8, so bytes in another encoding give an IOException instead of text.
        return Files.readAllLines(file.toPath());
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
