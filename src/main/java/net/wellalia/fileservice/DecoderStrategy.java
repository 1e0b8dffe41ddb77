package net.wellalia.fileservice;

import java.util.List;

/**
 * 
 * Decoder strategy design pattern interface.
 * The purpose of this is to convert file encoded data 
 * into data structures stored in memory. 
 * 
 * @param <E> The type which corresponds to a single element in the encoded data.
 * @param <D> The type which corresponds to a single element in the decoded data.
 */
public interface DecoderStrategy<E, D> {    
    /**
     * Converts encoded elements into decoded ones, e.g. CSV text lines into string arrays.
     */
    public List<D> decode(List<E> encodedData);      
}
