// Cloud code of the Parse stand-in, written from the app's callers: the functions it calls by
// name ("authenticate" from ParseHelper.setModerator, "merge" from ActivityLoginFromSocial) and the
// counts it reads back after its saves (a topic's comments relation, commentCount and
// favoriteUsers, a comment's replyCount, the flagged marks).
const master = { useMasterKey: true };

// Marks the signed-in user as a moderator of the publisher whose credentials the publisher app
// sends, and puts the user in the "Moderators" role that the app's default ACL lets write.
Parse.Cloud.define('authenticate', async (req) => {
  const p = req.params;
  if (!req.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Sign in first');
  if (!p.partner_api_id || !p.user_api_id || !p.api_signing_key) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'Missing publisher credentials');
  }
  let role = await new Parse.Query(Parse.Role).equalTo('name', 'Moderators').first(master);
  if (!role) {
    const acl = new Parse.ACL();
    acl.setPublicReadAccess(true);
    role = new Parse.Role('Moderators', acl);
  }
  role.getUsers().add(req.user);
  await role.save(null, master);
  req.user.set('moderator', true);
  req.user.set('partnerApiId', p.partner_api_id);
  await req.user.save(null, master);
  return { moderator: true, partner_api_id: p.partner_api_id };
});

// Called after a social login that found the account already linked: checks that the session
// belongs to the user, then moves the likes, flags and comments of the anonymous users who used
// this installation over to that user.
Parse.Cloud.define('merge', async (req) => {
  const session = await new Parse.Query(Parse.Session)
    .equalTo('sessionToken', req.params.session_token).include('user').first(master);
  if (!session || session.get('user').id !== req.params.user_id) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Session does not match the user');
  }
  const user = session.get('user');
  const anonymous = await new Parse.Query(Parse.User).equalTo('lastInstallationId', req.installationId)
    .notEqualTo('objectId', user.id).find(master);
  let moved = 0;
  for (const old of anonymous.filter((u) => (u.get('authData') || {}).anonymous)) {
    for (const className of ['Annotation', 'Comment']) {
      const objects = await new Parse.Query(className).equalTo('user', old).find(master);
      objects.forEach((o) => o.set('user', user));
      await Parse.Object.saveAll(objects, master);
      moved += objects.length;
    }
  }
  return { merged: moved };
});

// The object that a pointer names, or null when it is gone.
function load(pointer) {
  return new Parse.Query(pointer.className).get(pointer.id, master).catch(() => null);
}

// The app tells a signed-in user by these ids (ActivityLoginFromSocial.updateButtons).
Parse.Cloud.beforeSave(Parse.User, (req) => {
  if (req.installationId) req.object.set('lastInstallationId', req.installationId);
  const authData = req.object.get('authData') || {};
  if (authData.facebook) req.object.set('facebookID', authData.facebook.id);
  if (authData.twitter) req.object.set('twitterID', authData.twitter.id);
});

// A new topic starts with no comments: the Popular tab sorts on commentCount, and PostgreSQL
// puts a missing value first in a descending sort.
Parse.Cloud.beforeSave('Topic', (req) => {
  if (!req.original && req.object.get('commentCount') === undefined) req.object.set('commentCount', 0);
});

Parse.Cloud.afterSave('Comment', async (req) => {
  if (req.original) return;
  const comment = req.object;
  const topic = comment.get('topic');
  if (topic && (await load(topic))) {
    topic.relation('comments').add(comment);
    topic.increment('commentCount');
    await topic.save(null, master);
  }
  const parent = comment.get('replyParent');
  if (parent) {
    parent.increment('replyCount');
    await parent.save(null, master);
  }
});

Parse.Cloud.afterDelete('Comment', async (req) => {
  const topic = req.object.get('topic');
  if (topic && (await load(topic))) {
    topic.increment('commentCount', -1);
    await topic.save(null, master);
  }
});

// A favourite on a topic adds the user to the topic's favoriteUsers (comments keep their own, as
// the app saves them); a flag marks the topic or comment as flagged.
async function applyAnnotation(annotation, added) {
  const pointer = annotation.get('comment') || annotation.get('topic');
  const user = annotation.get('user');
  const target = pointer && user && (await load(pointer));
  if (!target) return;
  if (annotation.get('type') === 'favorite' && target.className === 'Topic') {
    if (added) target.addUnique('favoriteUsers', user.id);
    else target.remove('favoriteUsers', user.id);
  } else if (annotation.get('type') === 'flag') {
    const flags = await new Parse.Query('Annotation').equalTo('type', 'flag')
      .equalTo(target.className.toLowerCase(), target).count(master);
    target.set('flagged', flags > 0);
  } else {
    return;
  }
  await target.save(null, master);
}

Parse.Cloud.afterSave('Annotation', (req) => (req.original ? null : applyAnnotation(req.object, true)));
Parse.Cloud.afterDelete('Annotation', (req) => applyAnnotation(req.object, false));
