// Stand-in for parse-server's Facebook and Twitter auth checks, which would ask those services
// whether a token is theirs. Here a sign-in is accepted when it carries the account id and the
// token that the app's sign-in stand-ins hand out.
module.exports = {
  validateAppId() {
    return Promise.resolve();
  },
  validateAuthData(authData) {
    const token = authData.access_token || authData.auth_token;
    if (authData.id && token) {
      return Promise.resolve();
    }
    return Promise.reject(new Error('Missing account id or token'));
  },
  validateOptions() {},
};
