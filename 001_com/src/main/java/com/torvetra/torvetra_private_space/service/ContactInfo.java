package com.torvetra.torvetra_private_space.service;

import java.util.ArrayList;
import java.util.List;

/**
 * A private contact's phone numbers.
 */
public class ContactInfo {

    private final List<String> numbers = new ArrayList<String>();

    public List<String> getNumbers() {
        return numbers;
    }
}
