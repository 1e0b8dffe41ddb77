/*
 * Flattens each contact into an eight-value row for CSVConverter and rebuilds contacts from its
 * rows, so one instance can serve as both encoder and decoder.
 */
package net.wellalia.fileservice.examples;

import java.util.ArrayList;
import java.util.List;

import net.wellalia.fileservice.FormatStrategy;

/**
 * Converts each contact to one CSV line and back, its eight values as columns in the 
 * order of Contact's constructor. Joining and splitting are left to CSVConverter.
 */
public class ContactsConverter implements FormatStrategy<String, Contact> {
    
    private final CSVConverter csvConverter = new CSVConverter();
    
    @Override
    public List<String> encode(List<Contact> contacts) {
        
        List<String[]> contactsData = new ArrayList();
        for (Contact c : contacts) {
            // The index order here must mirror the constructor call in decode.
            contactsData.add(new String[] {c.getLastName(), c.getFirstName(), c.getStreetAddress(),
                c.getCity(), c.getState(), c.getZipCode(), c.getEmail(), c.getPhone()});
        }
        return csvConverter.encode(contactsData);
    }
    
    @Override
    public List<Contact> decode(List<String> lines) {
        
        List<Contact> contacts = new ArrayList();
        for (String[] values : csvConverter.decode(lines)) {
            // Every decoded row needs at least eight values: a shorter one throws
            // ArrayIndexOutOfBoundsException and aborts the whole decode, and values past the
            // eighth are dropped.
            contacts.add(new Contact(values[0], values[1], values[2], values[3], values[4], values[5],
                    values[6], values[7]));
        }
        return contacts;
    }
}
