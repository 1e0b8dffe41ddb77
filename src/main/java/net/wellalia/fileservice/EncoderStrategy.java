package net.wellalia.fileservice;

import java.util.List;

/**
 * 
 * Encoder strategy design pattern interface.
 * The purpose of this is to convert data structures stored in memory 
 * into file encoded data. 
 * 
 * @param <E> The type which corresponds to a single element in the encoded data.
 * @param <D> The type which corresponds to a single element in the decoded data.
 */
public interface EncoderStrategy<E, D> {
    /**
     * Converts decoded elements into encoded ones, e.g. string arrays into CSV text lines.
     */
    public List<E> encode(List<D> decodedData);
}
