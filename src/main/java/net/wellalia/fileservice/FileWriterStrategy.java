package net.wellalia.fileservice;

import java.io.IOException;
import java.util.List;

/**
 * 
 * Writer strategy design pattern interface. 
 * This strategy handles writing encoded data to a file source.
 * The generic {@code E} param corresponds to a single element in the file encoded data.
 * 
 * @param <E> The type which corresponds to a single element in the file encoded data.
 */
public interface FileWriterStrategy<E> {
    
    /**
     * Writes provided encoded data to the file handled by the strategy.
     * This is the only file writing method available. In order to handle appending
     * data to an existing file, the appending logic will need to be handled by 
     * the implementation. Furthermore, this is the only method needing to 
     * throw exceptions. Writing operations either succeed or fail.
     * 
     * Examples for handling appending data can be found in
     * the sample implementation package: 
     * 
     *      - {@code net.wellalia.fileservice.impl}
     * 
     * @param encodedData The encoded data to write to the file.
     * @return {@code true} if the operation was successful
     * @throws IOException Unable to open file.
     * @throws java.lang.UnsupportedOperationException Destination is not a file.
     */
    public boolean writeFile(List<E> encodedData) throws IOException;
    
    /**
     * Sets whether or not data will be appended to the file handled by the strategy.
     * @param append 
     */
    public void setAppend(boolean append);
    
    /**
     * Checks whether or not data will be appended to the file handled by the strategy.
     * @return 
     */
    public boolean doesAppend();
    
    /**
     * Gets the file path handled by the strategy.
     * @return 
     */
    public String getFilePath();
    
    /**
     * Sets the file path handled by the strategy.
     * @param filePath 
     */
    public void setFilePath(String filePath);
}
