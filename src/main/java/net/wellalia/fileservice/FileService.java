/*
 * Ties four strategies into two pipelines: the reader's encoded elements go straight to the
 * decoder and the decoded list is returned, while the caller's list is encoded first and the
 * result handed to the writer. The strategies are fixed by the constructor, and reader and writer
 * keep their own paths, so nothing forces them to name the same file.
 */
package net.wellalia.fileservice;

import java.io.IOException;
import java.util.List;

/**
 * 
 * Joins the four strategies: reads encoded data through the reader and decodes it,
 * or encodes data and writes it through the writer.
 * 
 * @param <E> The type which corresponds to a single element in the encoded data.
 * @param <D> The type which corresponds to a single element in the decoded data.
 */
public class FileService<E, D> {
    
    /**
     * None is checked for null; a null strategy fails with a NullPointerException only when a call
     * first uses it.
     */
    private FileReaderStrategy<E> reader;
    private FileWriterStrategy<E> writer;
    private EncoderStrategy<E, D> encoder;
    private DecoderStrategy<E, D> decoder;
    
    /**
     * Creates a service over the given strategies.
     * @param reader Reads the encoded data from the file.
     * @param writer Writes the encoded data to the file.
     * @param encoder Converts decoded elements into encoded ones before writing.
     * @param decoder Converts encoded elements into decoded ones after reading.
     */
    public FileService(FileReaderStrategy<E> reader, FileWriterStrategy<E> writer,
            EncoderStrategy<E, D> encoder, DecoderStrategy<E, D> decoder) {
        this.reader = reader;
        this.writer = writer;
        this.encoder = encoder;
        this.decoder = decoder;
    }
    
    /**
     * Reads the file through the reader and decodes its elements.
     * @return The decoded data, as the decoder's list.
     * @throws IOException Unable to open file.
     * @throws java.lang.UnsupportedOperationException Source is not a file.
     */
    public List<D> readFile() throws IOException {
        return decoder.decode(reader.readFile());
    }
    
    /**
     * Encodes the data and writes it through the writer.
     * @param data The decoded data to write to the file.
     * @return {@code true} if the operation was successful
     * @throws IOException Unable to open file.
     * @throws java.lang.UnsupportedOperationException Destination is not a file.
     */
    public boolean writeFile(List<D> data) throws IOException {
        // Encoding runs before the writer opens anything, so an encoder failure leaves the file
        // untouched.
        return writer.writeFile(encoder.encode(data));
    }
}
