package analytics;

/**
 * Makes the transports that performance events are sent through; handed to the performance
 * component behind a ComponentProvider.
 */
public interface AnalyticsFactory {
}
