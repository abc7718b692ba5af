package com.zenteria.messmanager.model;

/**
 * A member's meal count for a day, or, built from a sum alone, a total of meals.
 * MealAdapter steps meal_count directly.
 */
public class MealModel {

    private int id;
    private String name;
    public double meal_count;
    private int day;
    private int month;
    private int year;
    private double totalMeal;

    public MealModel() {
    }

    public MealModel(double totalMeal) {
        this.totalMeal = totalMeal;
    }

    public MealModel(int id, String name, double meal_count, int day, int month, int year) {
        this.id = id;
        this.name = name;
        this.meal_count = meal_count;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getMeal_count() {
        return meal_count;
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

    public double getTotalMeal() {
        return totalMeal;
    }
}
