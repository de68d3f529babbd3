/**
 * Marks the whole plan purchase package as deprecated.
 */
@Deprecated
package me.dwnld.plan_purchase;
