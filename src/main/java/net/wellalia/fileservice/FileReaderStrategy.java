package net.wellalia.fileservice;

import java.io.IOException;
import java.util.List;

/**
 * 
 * Reader strategy design pattern interface. This strategy handles reading encoded data from a file source.
 * The generic {@code E} param corresponds to a single element in the encoded data.
 * 
 * @param <E> The type which corresponds to a single element in the file encoded data.
 */
public interface FileReaderStrategy<E> {
    
    /**
     * Reads encoded data from the file handled by the strategy.
     * @return 
     * @throws IOException 
     */
    public List<E> readFile() throws IOException;
    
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
