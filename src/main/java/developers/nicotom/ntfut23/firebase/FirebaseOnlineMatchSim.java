/*
 * Declares an empty public class in the firebase package, with no fields or methods.
 */
package developers.nicotom.ntfut23.firebase;

public class FirebaseOnlineMatchSim {}
