package zalmerio.middleware.bl.commons.audit;

/**
 * The audit entry that a request writes.
 */
public class AuditMessage {
}
