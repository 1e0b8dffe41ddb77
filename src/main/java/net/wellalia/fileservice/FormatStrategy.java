package net.wellalia.fileservice;

/**
 * 
 * Marker interface for file format conversion design patterns.
 * 
 * @param <E> The type which corresponds to a single element in the encoded data.
 * @param <D> The type which corresponds to a single element in the decoded data.
 */
public interface FormatStrategy<E, D> extends EncoderStrategy<E, D>, DecoderStrategy<E, D>{ }
