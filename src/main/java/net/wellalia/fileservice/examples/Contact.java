/*
 * Holds one contact as eight strings that are set only by the constructor and read back through
 * getters, with no setters, so a changed contact means a new object.
 */
package net.wellalia.fileservice.examples;

/**
 * One entry of the contact book: a person's name, postal address, email and phone.
 */
public class Contact {
    
    /**
     * No value is checked, so any may be null or empty; the order of these fields matches the
     * column order ContactsConverter writes and reads.
     */
    private String lastName;
    private String firstName;
    private String streetAddress;
    private String city;
    private String state;
    private String zipCode;
    private String email;
    private String phone;
    
    /**
     * Creates a contact from its eight values, in the order they are stored in a file.
     */
    public Contact(String lastName, String firstName, String streetAddress, String city,
            String state, String zipCode, String email, String phone) {
        // All eight parameters are Strings, so swapping two arguments still compiles and silently
        // moves a value into the wrong column.
        this.lastName = lastName;
        this.firstName = firstName;
        this.streetAddress = streetAddress;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.email = email;
        this.phone = phone;
    }
    
    /**
     * @return The last name.
     */
    public String getLastName() {
        return lastName;
    }
    
    /**
     * @return The first name.
     */
    public String getFirstName() {
        return firstName;
    }
    
    /**
     * @return The street address.
     */
    public String getStreetAddress() {
        return streetAddress;
    }
    
    /**
     * @return The city.
     */
    public String getCity() {
        return city;
    }
    
    /**
     * @return The state.
     */
    public String getState() {
        return state;
    }
    
    /**
     * @return The zip code.
     */
    public String getZipCode() {
        return zipCode;
    }
    
    /**
     * @return The email address.
     */
    public String getEmail() {
        return email;
    }
    
    /**
     * @return The phone number.
     */
    public String getPhone() {
        return phone;
    }
}
