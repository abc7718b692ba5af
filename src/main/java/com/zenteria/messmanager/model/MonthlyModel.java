package com.zenteria.messmanager.model;

/**
 * One member's summary for a month: what the member paid, the member's meals, the meal rate,
 * the cost of those meals and the balance.
 */
public class MonthlyModel {

    private String name;
    private int totalCost;
    private double totalMeal;
    private double mealRate;
    private double totalExpense;
    private double balance;

    public MonthlyModel(String name, int totalCost, double totalMeal, double mealRate,
                        double totalExpense, double balance) {
        this.name = name;
        this.totalCost = totalCost;
        this.totalMeal = totalMeal;
        this.mealRate = mealRate;
        this.totalExpense = totalExpense;
        this.balance = balance;
    }

    public String getName() {
        return name;
    }

    public int getTotalCost() {
        return totalCost;
    }

    public double getTotalMeal() {
        return totalMeal;
    }

    public double getMealRate() {
        return mealRate;
    }

    public double getTotalExpense() {
        return totalExpense;
    }

    public double getBalance() {
        return balance;
    }
}
