/*
 * Combines the interval lists of several query results into one list by applying the operator at
 * each interval position. The first result sets the intervals and their time frames, and each
 * later result is folded in from left to right.
 */
package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A value computed from the results of several queries, interval by interval: the first query's
 * value divided by the second's (operator "divide"), or their sum, difference or product.
 */
public class AnalyticsExpression {
    @SerializedName("queries")
    private List<String> queries = new ArrayList<>();
    @SerializedName("operator")
    private String operator;

    public List<String> getQueries() {
        return queries;
    }

    public ArrayList<AnalyticsRecord> itemsByEvaluatingResults(ArrayList<AnalyticsResponse<ArrayList<AnalyticsRecord>>> results) {
        ArrayList<AnalyticsRecord> items = new ArrayList<>();
        if (results.isEmpty()) {
            return items;
        }
        List<AnalyticsRecord> first = results.get(0).getResult();
        for (int i = 0; i < first.size(); i++) {
            double value = first.get(i).value;
            for (int q = 1; q < results.size(); q++) {
                List<AnalyticsRecord> other = results.get(q).getResult();
                // A shorter later result gives 0 for the missing interval, which the default
                // division then turns into 0.
                double operand = i < other.size() ? other.get(i).value : 0;
                value = apply(value, operand);
            }
            items.add(new AnalyticsRecord(first.get(i).timeframe, value));
        }
        return items;
    }

    private double apply(double left, double right) {
        // A null or unknown operator falls back to division: for example, 6 sessions over 3 users
        // gives 2, and 6 over 0 gives 0 rather than infinity.
        switch (operator == null ? "divide" : operator) {
            case "add":
                return left + right;
            case "subtract":
                return left - right;
            case "multiply":
                return left * right;
            default:
                return right == 0 ? 0 : left / right;
        }
    }
}
