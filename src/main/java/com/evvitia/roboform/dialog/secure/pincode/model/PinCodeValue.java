/*
 * Holds a fixed-size stack of PIN digits in which -1 marks an empty slot. push fills the next free
 * slot in order, pop empties the most recent one, and getPin joins the filled slots into a string.
 */
package com.evvitia.roboform.dialog.secure.pincode.model;

public class PinCodeValue {

    /**
     * The filled slots are always the first count entries, and every slot from count onward holds
     * -1.
     */
    private int[] slots;
    private int count;

    /**
     * capacity must not be negative; every slot starts as -1.
     */
    public PinCodeValue(int capacity) {
        this.slots = new int[capacity];
        this.count = 0;
        for (int i = 0; i < slots.length; i++) {
            slots[i] = -1;
        }
    }

    /**
     * Returns false and changes nothing when full, e.g. a fifth push into a capacity of 4.
     */
    public boolean push(int value) {
        if (count < slots.length) {
            //there is a free slot
            slots[count] = value;
            count++;
            return true;
        }
        return false;
    }

    public boolean pop() {
        if (count > 0 && count <= slots.length) {
            //there is something to pop
            count--;
            slots[count] = -1;
            return true;
        }
        return false;
    }

    public int getCount() {
        return count;
    }

    public int getCapacity() {
        return slots.length;
    }

    /**
     * Example: slots {1, 2, -1, -1} give "12"; an empty value gives the empty string.
     */
    public String getPin() {
        String result = "";
        for (int slot : slots) {
            if (slot != -1) {
                result += slot;
            }
        }
        return result;
    }

    public void clear() {
        count = 0;
        for (int i = 0; i < slots.length; i++) {
            slots[i] = -1;
        }
    }

    /**
     * index must be within 0..capacity-1, or the array access throws.
     */
    public boolean isFree(int index) {
        return slots[index] == -1;
    }
}
