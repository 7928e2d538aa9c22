/*
 * Immutable bundle of profile visibility settings: seventeen show flags and six integer limits,
 * carried as one serialized value. The direct constructor stores every argument as given. The
 * decoding constructor fills each field from its argument only when that field's presence bit is
 * set. equals, hashCode and toString all walk the twenty-three fields in declaration order, so a
 * field added later has to appear in each of them to be compared, hashed and printed.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;

@Serializable
public final class ProfilePrivacyRequest {
  public static final ProfilePrivacyRequestCompanion Companion = new ProfilePrivacyRequestCompanion();
  /**
   * First of the seventeen show flags, which occupy presence bits 0x1 through 0x10000 in
   * declaration order.
   */
  public final boolean showProfile;
  public final boolean showEmail;
  public final boolean showPhone;
  public final boolean showBio;
  public final boolean showLocation;
  public final boolean showWebsite;
  public final boolean showSignature;
  public final boolean showRegistration;
  public final boolean showStats;
  public final boolean showFriends;
  public final boolean showFollowing;
  public final boolean showFollowers;
  public final boolean showGroups;
  public final boolean showMoments;
  public final boolean showMedia;
  public final boolean showVideos;
  public final boolean showArticles;
  /**
   * First of the six limits, which occupy bits 0x20000 through 0x400000. No range check is made,
   * so negative or zero values are stored as given.
   */
  public final int maxGroups;
  public final int maxMoments;
  public final int maxMedia;
  public final int maxVideos;
  public final int maxArticles;
  public final int maxCommonFriends;

  /**
   * Stores all twenty-three arguments unchanged, with no defaults and no validation, so the caller
   * must supply every value.
   */
  public ProfilePrivacyRequest(boolean showProfile, boolean showEmail, boolean showPhone, boolean showBio, boolean showLocation, boolean showWebsite, boolean showSignature, boolean showRegistration, boolean showStats, boolean showFriends, boolean showFollowing, boolean showFollowers, boolean showGroups, boolean showMoments, boolean showMedia, boolean showVideos, boolean showArticles, int maxGroups, int maxMoments, int maxMedia, int maxVideos, int maxArticles, int maxCommonFriends) {
    this.showProfile = showProfile;
    this.showEmail = showEmail;
    this.showPhone = showPhone;
    this.showBio = showBio;
    this.showLocation = showLocation;
    this.showWebsite = showWebsite;
    this.showSignature = showSignature;
    this.showRegistration = showRegistration;
    this.showStats = showStats;
    this.showFriends = showFriends;
    this.showFollowing = showFollowing;
    this.showFollowers = showFollowers;
    this.showGroups = showGroups;
    this.showMoments = showMoments;
    this.showMedia = showMedia;
    this.showVideos = showVideos;
    this.showArticles = showArticles;
    this.maxGroups = maxGroups;
    this.maxMoments = maxMoments;
    this.maxMedia = maxMedia;
    this.maxVideos = maxVideos;
    this.maxArticles = maxArticles;
    this.maxCommonFriends = maxCommonFriends;
  }

  /**
   * Compares each field in declaration order and returns false at the first difference. Two
   * instances built from the same arguments are equal.
   */
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ProfilePrivacyRequest))
      return false; 
    ProfilePrivacyRequest that = (ProfilePrivacyRequest)other;
    if (this.showProfile != that.showProfile)
      return false;
    if (this.showEmail != that.showEmail)
      return false;
    if (this.showPhone != that.showPhone)
      return false;
    if (this.showBio != that.showBio)
      return false;
    if (this.showLocation != that.showLocation)
      return false;
    if (this.showWebsite != that.showWebsite)
      return false;
    if (this.showSignature != that.showSignature)
      return false;
    if (this.showRegistration != that.showRegistration)
      return false;
    if (this.showStats != that.showStats)
      return false;
    if (this.showFriends != that.showFriends)
      return false;
    if (this.showFollowing != that.showFollowing)
      return false;
    if (this.showFollowers != that.showFollowers)
      return false;
    if (this.showGroups != that.showGroups)
      return false;
    if (this.showMoments != that.showMoments)
      return false;
    if (this.showMedia != that.showMedia)
      return false;
    if (this.showVideos != that.showVideos)
      return false;
    if (this.showArticles != that.showArticles)
      return false;
    // The limits are compared only after all seventeen flags match.
    if (this.maxGroups != that.maxGroups)
      return false;
    if (this.maxMoments != that.maxMoments)
      return false;
    if (this.maxMedia != that.maxMedia)
      return false;
    if (this.maxVideos != that.maxVideos)
      return false;
    if (this.maxArticles != that.maxArticles)
      return false;
    // The last comparison is returned directly, so a matching maxCommonFriends makes the whole
    // result true.
    return this.maxCommonFriends == that.maxCommonFriends;
  }

  /**
   * Applies result = result*31 + next for each field in order, adding maxCommonFriends last
   * without a final multiply. Int overflow wraps silently, which keeps the value well defined.
   */
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so showProfile = true starts the
    // chain at 1231*31 = 38161.
    int result = Boolean.hashCode(this.showProfile) * 31;
    // Objects.hashCode boxes the boolean and returns the same 1231 or 1237. With showEmail = false
    // the next value is (38161 + 1237)*31 = 1221338.
    result = (result + java.util.Objects.hashCode(this.showEmail)) * 31;
    result = (result + java.util.Objects.hashCode(this.showPhone)) * 31;
    result = (result + java.util.Objects.hashCode(this.showBio)) * 31;
    result = (result + java.util.Objects.hashCode(this.showLocation)) * 31;
    result = (result + java.util.Objects.hashCode(this.showWebsite)) * 31;
    result = (result + java.util.Objects.hashCode(this.showSignature)) * 31;
    result = (result + java.util.Objects.hashCode(this.showRegistration)) * 31;
    result = (result + java.util.Objects.hashCode(this.showStats)) * 31;
    result = (result + java.util.Objects.hashCode(this.showFriends)) * 31;
    result = (result + java.util.Objects.hashCode(this.showFollowing)) * 31;
    result = (result + java.util.Objects.hashCode(this.showFollowers)) * 31;
    result = (result + java.util.Objects.hashCode(this.showGroups)) * 31;
    result = (result + java.util.Objects.hashCode(this.showMoments)) * 31;
    result = (result + java.util.Objects.hashCode(this.showMedia)) * 31;
    result = (result + java.util.Objects.hashCode(this.showVideos)) * 31;
    result = (result + java.util.Objects.hashCode(this.showArticles)) * 31;
    // From here the fields are ints, which are boxed and hash to their own values, so maxGroups =
    // 3 adds exactly 3 before the multiply.
    result = (result + java.util.Objects.hashCode(this.maxGroups)) * 31;
    result = (result + java.util.Objects.hashCode(this.maxMoments)) * 31;
    result = (result + java.util.Objects.hashCode(this.maxMedia)) * 31;
    result = (result + java.util.Objects.hashCode(this.maxVideos)) * 31;
    result = (result + java.util.Objects.hashCode(this.maxArticles)) * 31;
    // Integer.hashCode returns the value itself, so maxCommonFriends is added unchanged.
    return Integer.hashCode(this.maxCommonFriends) + result;
  }

  /**
   * Builds ProfilePrivacyRequest(showProfile=..., ..., maxCommonFriends=...) with each name
   * followed by its value in declaration order. Booleans print as true or false.
   */
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("ProfilePrivacyRequest(showProfile=");
    stringBuilder.append(this.showProfile);
    stringBuilder.append(", showEmail=");
    stringBuilder.append(this.showEmail);
    stringBuilder.append(", showPhone=");
    // Several appends share a line, but the order still follows the field declarations.
    stringBuilder.append(this.showPhone); stringBuilder.append(", showBio="); stringBuilder.append(this.showBio); stringBuilder.append(", showLocation=");
    stringBuilder.append(this.showLocation); stringBuilder.append(", showWebsite="); stringBuilder.append(this.showWebsite); stringBuilder.append(", showSignature=");
    stringBuilder.append(this.showSignature); stringBuilder.append(", showRegistration="); stringBuilder.append(this.showRegistration); stringBuilder.append(", showStats=");
    stringBuilder.append(this.showStats); stringBuilder.append(", showFriends="); stringBuilder.append(this.showFriends); stringBuilder.append(", showFollowing=");
    stringBuilder.append(this.showFollowing); stringBuilder.append(", showFollowers="); stringBuilder.append(this.showFollowers); stringBuilder.append(", showGroups=");
    stringBuilder.append(this.showGroups); stringBuilder.append(", showMoments="); stringBuilder.append(this.showMoments); stringBuilder.append(", showMedia=");
    stringBuilder.append(this.showMedia); stringBuilder.append(", showVideos="); stringBuilder.append(this.showVideos); stringBuilder.append(", showArticles=");
    stringBuilder.append(this.showArticles);
    stringBuilder.append(", maxGroups=");
    stringBuilder.append(this.maxGroups);
    stringBuilder.append(", maxMoments=");
    stringBuilder.append(this.maxMoments); stringBuilder.append(", maxMedia="); stringBuilder.append(this.maxMedia); stringBuilder.append(", maxVideos=");
    stringBuilder.append(this.maxVideos); stringBuilder.append(", maxArticles="); stringBuilder.append(this.maxArticles); stringBuilder.append(", maxCommonFriends=");
    return stringBuilder.append(this.maxCommonFriends).append(")").toString();
  }

  // Bits in seen mark the fields present in the decoded input; missing flags default to true, limits to 0.
  public ProfilePrivacyRequest(int seen, boolean showProfile, boolean showEmail, boolean showPhone, boolean showBio, boolean showLocation, boolean showWebsite, boolean showSignature, boolean showRegistration, boolean showStats, boolean showFriends, boolean showFollowing, boolean showFollowers, boolean showGroups, boolean showMoments, boolean showMedia, boolean showVideos, boolean showArticles, int maxGroups, int maxMoments, int maxMedia, int maxVideos, int maxArticles, int maxCommonFriends) {
    // Each test isolates one bit. For example, seen = 0x1 takes showProfile from its argument and
    // sends every other field to its default, so all other flags are true and all limits are 0.
    if ((seen & 0x1) == 0) {
      this.showProfile = true;
    } else {
      this.showProfile = showProfile;
    } 
    // When bit 0x2 is clear, the showEmail argument is ignored rather than merged, so a decoder
    // may pass any value for it.
    if ((seen & 0x2) == 0) {
      this.showEmail = true;
    } else {
      this.showEmail = showEmail;
    } 
    if ((seen & 0x4) == 0) {
      this.showPhone = true;
    } else {
      this.showPhone = showPhone;
    } 
    if ((seen & 0x8) == 0) {
      this.showBio = true;
    } else {
      this.showBio = showBio;
    } 
    if ((seen & 0x10) == 0) {
      this.showLocation = true;
    } else {
      this.showLocation = showLocation;
    } 
    if ((seen & 0x20) == 0) {
      this.showWebsite = true;
    } else {
      this.showWebsite = showWebsite;
    } 
    if ((seen & 0x40) == 0) {
      this.showSignature = true;
    } else {
      this.showSignature = showSignature;
    } 
    if ((seen & 0x80) == 0) {
      this.showRegistration = true;
    } else {
      this.showRegistration = showRegistration;
    } 
    // Bit 0x100 is the ninth flag, showStats. For example, seen = 0x1FF takes the first nine flags
    // from the arguments and defaults the remaining eight to true.
    if ((seen & 0x100) == 0) {
      this.showStats = true;
    } else {
      this.showStats = showStats;
    } 
    if ((seen & 0x200) == 0) {
      this.showFriends = true;
    } else {
      this.showFriends = showFriends;
    } 
    if ((seen & 0x400) == 0) {
      this.showFollowing = true;
    } else {
      this.showFollowing = showFollowing;
    } 
    if ((seen & 0x800) == 0) {
      this.showFollowers = true;
    } else {
      this.showFollowers = showFollowers;
    } 
    if ((seen & 0x1000) == 0) {
      this.showGroups = true;
    } else {
      this.showGroups = showGroups;
    } 
    if ((seen & 0x2000) == 0) {
      this.showMoments = true;
    } else {
      this.showMoments = showMoments;
    } 
    if ((seen & 0x4000) == 0) {
      this.showMedia = true;
    } else {
      this.showMedia = showMedia;
    } 
    if ((seen & 0x8000) == 0) {
      this.showVideos = true;
    } else {
      this.showVideos = showVideos;
    } 
    // 0x10000 is the last flag bit. For example, seen = 0x1FFFF takes all seventeen flags as given
    // while the six limits still become 0.
    if ((seen & 0x10000) == 0) {
      this.showArticles = true;
    } else {
      this.showArticles = showArticles;
    } 
    // From 0x20000 on, the bits cover the limits. For example, seen = 0x20000 alone keeps
    // maxGroups and defaults every flag to true.
    if ((seen & 0x20000) == 0) {
      this.maxGroups = 0;
    } else {
      this.maxGroups = maxGroups;
    } 
    if ((seen & 0x40000) == 0) {
      this.maxMoments = 0;
    } else {
      this.maxMoments = maxMoments;
    } 
    // For example, seen = 0x80000 keeps only maxMedia among the limits, so maxGroups, maxMoments,
    // maxVideos, maxArticles and maxCommonFriends become 0 unless their own bits are also set.
    if ((seen & 0x80000) == 0) {
      this.maxMedia = 0;
    } else {
      this.maxMedia = maxMedia;
    } 
    if ((seen & 0x100000) == 0) {
      this.maxVideos = 0;
    } else {
      this.maxVideos = maxVideos;
    } 
    if ((seen & 0x200000) == 0) {
      this.maxArticles = 0;
    } else {
      this.maxArticles = maxArticles;
    } 
    // 0x400000 is the highest bit tested. For example, seen = 0x7FFFFF keeps all twenty-three
    // arguments, and any bits above it are ignored.
    if ((seen & 0x400000) == 0) {
      this.maxCommonFriends = 0;
    } else {
      this.maxCommonFriends = maxCommonFriends;
    } 
  }
}
