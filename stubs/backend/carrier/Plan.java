/*
 * Stand-in for the carrier's back-end servers: one rate plan of the catalogue (seed.json "plans").
 * A subscriber's planId names its plan; the plan gives the monthly rent (or, for prepaid, the
 * price of changing to it) and the services it includes. The plan screens, the lines of an
 * account and the change of plan read it (see PlanOps).
 */
package carrier;

import java.util.ArrayList;
import java.util.List;

public class Plan {
	public String id, name, description;
	/** Offer colour and line type it is sold for (as Subscriber.color / lineType). */
	public String color, lineType;
	/** Monthly rent, IVA included; for a prepaid plan, what changing to it costs. */
	public double rent;
	/** Services the plan includes, by name. */
	public List<String> services = new ArrayList<>();
}
