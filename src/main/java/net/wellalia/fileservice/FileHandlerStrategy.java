package net.wellalia.fileservice;

/**
 * 
 * Marker interface for the most integral design pattern.
 * This strategy handles reading/writing encoded data to/from a file source. 
 * 
 * @param <E> The type which corresponds to a single element in the file encoded data.
 */
public interface FileHandlerStrategy<E> extends FileReaderStrategy<E>, FileWriterStrategy<E> { }
