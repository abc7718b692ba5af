/*
 * Carries one cost row between the cost dialogs, the database managers and the lists, or a month's
 * sum alone in totalCost. Every field is set by a constructor and read through getters only.
 */
package com.zenteria.messmanager.model;

/**
 * One cost paid by a member on a day, or, built from a sum alone, a month's total cost.
 */
public class CostModel {

    private int id;
    private String name;
    private int amount;
    private int day;
    private int month;
    private int year;
    private String note;
    /**
     * Set only by the single-int constructor; all other constructors leave it 0, and the
     * six-argument one also leaves id 0.
     */
    private int totalCost;

    public CostModel() {
    }

    public CostModel(int totalCost) {
        this.totalCost = totalCost;
    }

    public CostModel(String name, int amount, int day, int month, int year, String note) {
        this.name = name;
        this.amount = amount;
        this.day = day;
        this.month = month;
        this.year = year;
        this.note = note;
    }

    /**
     * Reuses the six-argument constructor for the shared fields, then adds the row id.
     */
    public CostModel(int id, String name, int amount, int day, int month, int year, String note) {
        this(name, amount, day, month, year, note);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getNote() {
        return note;
    }

    public int getTotalCost() {
        return totalCost;
    }
}
